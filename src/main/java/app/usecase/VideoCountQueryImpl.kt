/*
 * Counts by passing the AssignmentFilter to VideosRepository.getNumAssignments, whereas
 * VideoTotalQueryImpl calls getNumVideos.
 */
package app.usecase

import app.filter.AssignmentFilter
import app.repository.VideosRepository

class VideoCountQueryImpl(private val videosRepository: VideosRepository) : VideoCountQuery {
    override suspend fun countVideos(filter: AssignmentFilter) = videosRepository.getNumAssignments(filter)
}
