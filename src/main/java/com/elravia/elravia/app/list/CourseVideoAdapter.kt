package com.elravia.elravia.app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video
import viewholder.VideoViewHolder

/**
 * A row of class cards. A card click reports the class; a bookmark click flips the class's bookmark
 * in place, reports the new state and redraws the card. Subclasses size the cards.
 */
open class CourseVideoAdapter(
    private val onVideoClick: (Video, Boolean) -> Unit,
    private val onBookmarkClick: (Video, Boolean) -> Unit
) : ListAdapter<Video, VideoViewHolder>(IdDiffCallback { it.id }) {

    var isVideoSeries = false

    var items: List<Video>
        get() = currentList
        set(value) = submitList(value)

    private val onItemClick: (Int, Int) -> Unit = { viewId, position ->
        if (position in 0 until itemCount) {
            val video = getItem(position)
            when (viewId) {
                R.id.cl_item_video_card -> onVideoClick(video, video.favorite)
                R.id.iv_item_video_bookmark -> {
                    video.favorite = !video.favorite
                    onBookmarkClick(video, video.favorite)
                    notifyItemChanged(position)
                }
            }
        }
    }

    /** Shows the bookmark state the view model reports for a class, wherever this row holds it. */
    fun replaceBookmarkItem(item: Pair<Video, Boolean>) {
        val position = currentList.indexOfFirst { it.videoId == item.first.videoId }
        if (position >= 0) {
            getItem(position).favorite = item.second
            notifyItemChanged(position)
        }
    }

    open fun resizeItem(parent: ViewGroup, binding: VideoCardBinding) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = VideoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        resizeItem(parent, binding)
        return VideoViewHolder(binding, onItemClick, showIconPlay = true)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) = holder.bindVideo(getItem(position))
}
