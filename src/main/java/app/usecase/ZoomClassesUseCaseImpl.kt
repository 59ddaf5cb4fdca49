/*
 * Loads Zoom classes from VideosRepository and removes isHidden entries from its three class lists
 * before returning the same object.
 */
package app.usecase

import app.repository.VideosRepository
import com.elravia.elravia.data.model.ZoomClassesResponse

class ZoomClassesUseCaseImpl(private val videosRepository: VideosRepository) :
    ZoomClassesUseCase {
    override suspend fun getZoomClasses(): ZoomClassesResponse {
        val response = videosRepository.getZoomClasses()
        // Each list is replaced in place; e.g. five classes with two hidden leave three.
        response.todayClasses = response.todayClasses.filter { !it.isHidden }
        response.thisWeekClasses = response.thisWeekClasses.filter { !it.isHidden }
        response.upcomingClasses = response.upcomingClasses.filter { !it.isHidden }
        return response
    }
}
