/*
 * Suspending contract returning a ProfileOverview, taking no arguments.
 */
package app.usecase

import com.elravia.elravia.domain.model.ProfileOverview

interface ProfileOverviewUseCase {
    suspend fun getProfileOverview(): ProfileOverview
}
