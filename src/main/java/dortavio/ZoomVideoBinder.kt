/*
 * Fills the detail fragment's title, date and instructor text from a ZoomVideo, then loads its
 * horizontal thumbnail.
 */
package dortavio

import app.glide.AvatarLoader
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.ZoomVideo
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment

class ZoomVideoBinder(
    private val fragment: DortaVioDetailFragment
) : Function1<ZoomVideo, Unit> {

    override fun invoke(video: ZoomVideo) {
        val binding = fragment.bindingView
        binding.tvDortaVioTitle.text = video.title
        binding.tvDortaVioDate.text = video.date
        binding.tvDortaVioInstructor.text = video.artistNames
        // The thumbnail is loaded with a gradient drawable resource passed as the placeholder.
        AvatarLoader.loadImageWithPlaceholder(
            binding.ivDortaVioThumbnail,
            video.horizontalThumbnail,
            R.drawable.bg_gradient_fallback_resource
        )
    }
}
