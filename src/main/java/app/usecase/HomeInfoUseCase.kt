/*
 * Suspending contract that returns one HomeGeneralInfo value, taking no arguments.
 */
package app.usecase

import com.elravia.elravia.domain.model.HomeGeneralInfo

interface HomeInfoUseCase {
    suspend fun getHomeInfo(): HomeGeneralInfo
}
