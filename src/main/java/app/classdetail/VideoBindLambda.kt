/*
 * Fills the class detail screen from a loaded video: it clears the loading flag and binds text,
 * the thumbnail and the bookmark icon, then shows each related section (music, courses, videos)
 * only when its list is non-empty and hands that list to the matching adapter.
 */
package app.classdetail

import android.view.View
import androidx.core.view.isVisible
import com.elravia.elravia.domain.model.Video
import app.glide.AvatarLoader

class VideoBindLambda(private val fragment: ClassDetailFragment) : Function1<Video, Unit> {
    override fun invoke(video: Video) = with(fragment) {
        // Cleared before any binding, so loading ends as soon as a video arrives.
        viewModel.isLoading.value = false
        binding.tvClassDetailTitle.text = video.title
        binding.tvClassDetailGenre.text = video.genreAndLevels
        binding.tvClassDetailSubtitle.text = video.subtitle
        binding.tvClassDetailDescription.text = video.description
        binding.tvClassDetailRelatedSection.text = video.relatedSectionTitle
        // The visibility of previous follows the view model's bookmarked flag, not a field of the
        // video.
        binding.previous.visibility = if (viewModel.isBookmarked) View.VISIBLE else View.GONE
        AvatarLoader.loadImage(binding.ivClassDetailVideoThumbnail, video.thumbnail)
        binding.bookmark.setImageResource(video.bookmarkIcon)
        // Offer the trailer only while the trailer player is not already shown
        if (video.hasTrailer && binding.trailerPlayer.isVisible.not()) {
            // This code only turns the button on; without a trailer, its current visibility is
            // left as it is.
            binding.btnWatchTrailer.isVisible = true
        }
        val songs = video.songs
        if (songs.isEmpty()) {
            binding.layoutClassDetailFeaturedMusic.visibility = View.GONE
        } else {
            binding.layoutClassDetailFeaturedMusic.visibility = View.VISIBLE
            featuredMusicAdapter.submitList(songs)
        }
        val courses = video.relatedCourses
        if (courses.isEmpty()) {
            binding.layoutClassDetailCourse.visibility = View.GONE
        } else {
            binding.layoutClassDetailCourse.visibility = View.VISIBLE
            courseAdapter.submitList(courses)
        }
        val videos = video.relatedVideos
        if (videos.isEmpty()) {
            binding.layoutClassDetailRelatedVideos.visibility = View.GONE
        } else {
            binding.layoutClassDetailRelatedVideos.visibility = View.VISIBLE
            videoAdapter.submitList(videos)
        }
        // Applied on every bind, even when the related-videos section is hidden.
        videoAdapter.isVideoSeries = video.isVideoSeries
    }
}
