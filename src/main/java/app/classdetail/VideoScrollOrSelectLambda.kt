/*
 * Handles a tap on a related video: a video matching the host's last item scrolls the page to the
 * top, and any other stops playback and becomes the selected video.
 */
package app.classdetail

import com.elravia.elravia.domain.model.Video

class VideoScrollOrSelectLambda(private val fragment: ClassDetailFragment) : Function2<Video, Boolean, Unit> {
    override fun invoke(video: Video, isCourse: Boolean): Unit = with(fragment) {
        if (hostViewModel.items.last().videoId == video.videoId) {
            // Already showing this video: scroll back to the top
            binding.nsvClassDetail.apply {
                smoothScrollTo(0, 0, 250)
            }
        } else {
            stopPlayback()
            // The label records which list was tapped, for example a course gives "In This
            // Course".
            val sourceSection = if (isCourse) "In This Course" else "More Like This"
            hostViewModel.selectedVideo.value = Pair(video, sourceSection)
        }
    }
}
