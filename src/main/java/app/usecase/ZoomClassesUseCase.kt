/*
 * Suspending contract returning the Zoom classes response model.
 */
package app.usecase

import com.elravia.elravia.data.model.ZoomClassesResponse

interface ZoomClassesUseCase {
    suspend fun getZoomClasses(): ZoomClassesResponse
}
