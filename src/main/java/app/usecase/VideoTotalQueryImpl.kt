/*
 * Counts through VideosRepository.getNumVideos with the filter, whereas VideoCountQueryImpl calls
 * getNumAssignments.
 */
package app.usecase

import app.filter.AssignmentFilter
import app.repository.VideosRepository

class VideoTotalQueryImpl(private val videosRepository: VideosRepository) : VideoTotalQuery {
    override suspend fun countAllVideos(filter: AssignmentFilter) = videosRepository.getNumVideos(filter)
}
