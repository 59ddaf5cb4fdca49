/*
 * Binds one ZoomVideo card. It sets the card width from the screen width, fills the thumbnail and
 * text fields, and chooses the button label from the registration state. The card is clickable
 * only when the class is open.
 */
package dancer.home

import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.glide.loadImageWithPlaceholder
import com.elravia.elravia.databinding.ItemZoomVideoCardBinding
import com.elravia.elravia.domain.model.ZoomVideo

class ZoomVideoViewHolder(
    private val widthFraction: Double,
    val binding: ItemZoomVideoCardBinding,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(video: ZoomVideo) {
        val screenWidth = binding.root.context.resources.displayMetrics.widthPixels
        // Uses the display width rather than the parent's width, so 1080 px × 0.8 gives an 864 px
        // card.
        binding.root.layoutParams.width = (screenWidth * widthFraction).toInt()
        loadImageWithPlaceholder(binding.ivItemZoomVideoThumbnail, video.horizontalThumbnail, R.drawable.bg_gradient_fallback_resource)
        binding.tvItemZoomVideoInstructorName.text = video.artistNames
        binding.tvItemZoomVideoDescription.text = video.description
        binding.tvItemZoomVideoDate.text = video.date
        binding.btnItemZoomVideoRegister.text = binding.root.context.getString(
            when {
                // Registered takes precedence, so a registered video in a full class still shows
                // the registered label.
                video.registered -> R.string.schedule_state_registered
                video.fullCapacity -> R.string.schedule_state_class_full
                else -> R.string.schedule_register
            },
        )
        if (!video.registered && !video.fullCapacity) {
            // The position is read when the card is tapped, not when it is bound, so it stays
            // correct after items move.
            binding.cvItemZoomVideo.setOnClickListener { onItemClick(bindingAdapterPosition) }
        } else {
            // Holders are recycled, so the listener from an earlier open item must be cleared
            // here.
            binding.cvItemZoomVideo.setOnClickListener(null)
        }
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
