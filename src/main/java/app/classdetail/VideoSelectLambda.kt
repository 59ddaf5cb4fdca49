/*
 * Selects a video unless it matches the host's last item; playback stops first, and the source
 * label is always Related Courses.
 */
package app.classdetail

import com.elravia.elravia.domain.model.Video

class VideoSelectLambda(private val fragment: ClassDetailFragment) : Function2<Video, Boolean, Unit> {
    override fun invoke(video: Video, isCourse: Boolean) = with(fragment) {
        if (hostViewModel.items.last().videoId != video.videoId) {
            stopPlayback()
            hostViewModel.selectedVideo.value = Pair(video, "Related Courses")
        }
    }
}
