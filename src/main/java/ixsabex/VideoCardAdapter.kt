/*
 * Holders are created with the shared onItemChildClick lambda. It looks the item up by position at
 * click time instead of keeping a reference, so a holder reused for another row acts on its
 * current item.
 */
package ixsabex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.elravia.elravia.app.list.IdDiffCallback
import viewholder.VideoViewHolder
import com.elravia.elravia.R
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.domain.model.Video

/**
 * Paging adapter for the Latest Classes screen.
 * Renders video cards and forwards card clicks and bookmark toggles to the given callbacks.
 */
class VideoCardAdapter(
    private val onVideoClick     : (Video) -> Unit,
    private val onBookmarkToggle : (Video, Boolean) -> Unit
) : PagingDataAdapter<Video, VideoViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Paging compares items using the id that this lambda returns.
         */
        val DIFF_CALLBACK = IdDiffCallback<Video> { it.id }
    }

    val onItemChildClick: (Int, Int) -> Unit = { viewId, position ->
        val it = getItem(position)
        if (it != null) {
            when (viewId) {
                R.id.cl_item_video_card -> onVideoClick(it)
                R.id.iv_item_video_bookmark -> {
                    // The flag is flipped on the item itself and the new value is passed on;
                    // notifyItemChanged then redraws the card with the new icon before the list is
                    // refreshed.
                    it.favorite = !it.favorite
                    onBookmarkToggle(it, it.favorite)
                    notifyItemChanged(position)
                }
            }
        }
    }


    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        // getItem returns null for placeholders that are not loaded yet, and those rows are left
        // unbound.
        val it = getItem(position)
        if (it != null) {
            holder.bindVideo(video = it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder =
        VideoViewHolder(
            VideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemChildClick,
            showIconPlay = true)
}
