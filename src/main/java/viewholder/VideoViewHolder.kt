/*
 * Fills a video card from a Video with a thumbnail, a progress bar, three text lines and a
 * level-view icon. Taps on the card or the level view are reported as view id plus adapter
 * position. The level view's visibility is set first from showIconPlay and then set again on every
 * bind.
 */
package viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.glide.loadImageWithPlaceholder
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video

class VideoViewHolder(val binding: VideoCardBinding,
    onItemClick: (Int, Int) -> Unit, showIconPlay: Boolean) : RecyclerView.ViewHolder(binding.getRoot()) {

    // The bookmark icon of the class card.
    private val levelView = binding.levelView as AppCompatImageView

    init {
        itemView.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
        // Only the initial state; each bindVideo call overwrites this visibility.
        levelView.visibility = if (showIconPlay) View.VISIBLE else View.GONE
        levelView.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
    }

    /**
     * Progress is scaled by 100 and truncated, so 0.456 shows as 45 on the bar's default range of
     * 0 to 100.
     */
    fun bindVideo(video: Video) {
        loadImageWithPlaceholder(
            binding.durationView as AppCompatImageView,
            video.thumbnail,
            R.drawable.bg_gradient_fallback_resource
        )

        (binding.dividerView as LinearProgressIndicator).progress = (video.progress * 100).toInt()
        (binding.styleView as AppCompatTextView).text = video.title
        binding.titleView.text = video.subtitle
        (binding.artistView as AppCompatTextView).text = video.genreAndLevels
        // INVISIBLE hides the level view but keeps its space in the layout, unlike GONE. Videos
        // outside a series show it with their own bookmark icon.
        if (video.isVideoInSeries) {
            levelView.visibility = View.INVISIBLE
        } else {
            levelView.visibility = View.VISIBLE
            levelView.setImageResource(video.bookmarkIcon)
        }
    }
}
