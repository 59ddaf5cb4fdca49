/*
 * Shows paged studio assignments as cards, each with the video's thumbnail, progress, titles and
 * bookmark icon plus the due date, and lets the paging library diff rows by id. Every holder gets
 * the same click handler. It finds the current item by position, then either passes the video to
 * onVideoClick or flips the video's favorite flag, reports the new state through onBookmarkToggle
 * and rebinds that row.
 */
package assignments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.elravia.elravia.util.DateFormatter
import app.glide.loadImageWithPlaceholder
import com.elravia.elravia.app.list.IdDiffCallback
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.elravia.elravia.databinding.ItemAssignmentCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.Video
import viewholder.ContentCardHolder

class AssignmentsAdapter(
    private val onVideoClick: (Video) -> Unit,
    private val onBookmarkToggle: (Video, Boolean) -> Unit
) : PagingDataAdapter<UserStudioAssignment, ContentCardHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = IdDiffCallback<UserStudioAssignment> { it.id }
    }

    /**
     * Gets the clicked view's id and the adapter position, and looks the item up again through
     * getItem. A null there, such as a placeholder row that hasn't loaded, means the click does
     * nothing. Ids other than the two below are ignored.
     */
    private val itemActionHandler: (Int, Int) -> Unit = { id, position ->
        getItem(position)?.let { item ->
            val video = item.video
            when (id) {
                R.id.cv_item_video -> {
                    onVideoClick(video)
                }

                R.id.iv_item_video_bookmark -> {
                    // The flag is flipped on the item's own Video before the callback, so
                    // onBookmarkToggle receives the new state; notifyItemChanged then rebinds the
                    // row so bookmarkIcon is read again.
                    video.favorite = !video.favorite
                    onBookmarkToggle(video, video.favorite)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentCardHolder {
        val binding = ItemAssignmentCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContentCardHolder(binding, itemActionHandler)
    }

    override fun onBindViewHolder(holder: ContentCardHolder, position: Int) {
        getItem(position)?.let { item ->
            val video = item.video
            // dueDate is scaled by 1000 before formatting, so a value in seconds such as
            // 1700000000 is passed on as 1700000000000.
            holder.rootBinding.tvAssignmentDueDate.text = DateFormatter.format(item.dueDate * 1000, "MM/dd/yyyy")
            // Progress is treated as a fraction, scaled by 100 and truncated by toInt, so 0.456
            // sets the indicator to 45.
            holder.cardBinding.apply {
                (durationView as AppCompatImageView).loadImageWithPlaceholder(video.thumbnail, R.drawable.bg_gradient_fallback_resource)
                (dividerView as LinearProgressIndicator).progress = (video.progress * 100).toInt()
                (styleView as TextView).text = video.title
                titleView.text = video.subtitle
                (artistView as TextView).text = video.genreAndLevels
                (levelView as AppCompatImageView).setImageResource(video.bookmarkIcon)
            }
        }
    }
}
