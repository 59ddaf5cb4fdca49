/*
 * Returns the result of VideosRepository.getVideoAssignmentFilter directly and keeps no state of
 * its own.
 */
package app.usecase

import app.repository.VideosRepository

class VideoAssignmentFilterProviderImpl(private val videosRepository: VideosRepository) : VideoAssignmentFilterProvider {
    override suspend fun getVideoAssignmentFilter() = videosRepository.getVideoAssignmentFilter()
}
