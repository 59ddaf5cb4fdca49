package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.glide.loadImageWithPlaceholder
import app.text.toFlagBit
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video

class VideoViewHolder(val binding: VideoCardBinding,
    onItemClick: (Int, Int) -> Unit, isRendered: Boolean) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            onItemClick(bindingAdapterPosition, 0)
        }
        // This value lasts only until the first bind, which always sets levelView visibility
        // again.
        binding.levelView.visibility = toFlagBit(isRendered)
        binding.levelView.setOnClickListener {
            onItemClick(bindingAdapterPosition, 1)
        }
    }

    fun bindVideo(video: Video) {
        binding.durationView.loadImageWithPlaceholder(
            video.thumbnail,
            R.drawable.bg_gradient_fallback_resource
        )

        // Scales by 100 and truncates toward zero, so 0.456 becomes 45.
        binding.dividerView.progress = (video.progress * 100).toInt()
        binding.styleView.text = video.title
        binding.titleView.text = video.subtitle
        binding.artistView.text = video.genreAndLevels
        if (video.isVideoInSeries) {
            // INVISIBLE keeps the view's space in the layout. The old icon is left as it was but
            // not shown.
            binding.levelView.visibility = View.INVISIBLE
        } else {
            binding.levelView.visibility = View.VISIBLE
            binding.levelView.setImageResource(video.bookmarkIcon)
        }
    }
}
