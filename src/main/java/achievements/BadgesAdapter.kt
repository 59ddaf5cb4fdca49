/*
 * Binds the badges of one group into item_badge cells. ListAdapter diffs each submitted list with
 * the shared BadgeDiffCallback. Each bind picks one of two looks from badge.count. A count of zero
 * gets the grayscale image with a silver placeholder, dimmed text and no count label. Any other
 * count gets the colour image with a gradient placeholder, normal text and a formatted count.
 */
package achievements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.common.BadgeDiffCallback
import app.glide.loadImageWithPlaceholder
import com.elravia.elravia.databinding.ItemBadgeBinding
import com.elravia.elravia.domain.model.Badge

/**
 * Adapter that shows achievement items.
 */
class BadgesAdapter : ListAdapter<Badge, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_badge, parent, false)

        return BadgeViewHolder(ItemBadgeBinding.bind(itemView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BadgeViewHolder).apply {
            val badge = getItem(position)
            binding.tvProfileAchievementName.text = badge.name
            binding.tvProfileAchievementDescription.text = badge.description
            // Both branches set the image, both text colours and the count visibility, because
            // cells are recycled: otherwise a cell last bound to a badge with a count would keep
            // its colours and visible count. A negative count takes the else branch.
            if (badge.count == 0) {
                binding.ivProfileAchievementBadge.loadImageWithPlaceholder(
                    badge.grayscaleUrl, R.drawable.bg_silver_fallback_resource
                )
                binding.tvProfileAchievementName
                    .setTextColor(holder.itemView.context.getColor(R.color.inactive_label_50))
                binding.tvProfileAchievementDescription
                    .setTextColor(holder.itemView.context.getColor(R.color.inactive_label_50))
                binding.tvProfileAchievementCount.visibility = View.GONE
            } else {
                binding.ivProfileAchievementBadge.loadImageWithPlaceholder(
                    badge.imageUrl, R.drawable.bg_gradient_fallback_resource
                )
                binding.tvProfileAchievementName
                    .setTextColor(holder.itemView.context.getColor(R.color.inactive_label))
                binding.tvProfileAchievementDescription
                    .setTextColor(holder.itemView.context.getColor(R.color.inactive_label))
                // For example, a count of 2 fills the profile_count format with 2.
                binding.tvProfileAchievementCount.text = holder.itemView.context
                    .getString(R.string.profile_count, badge.count)
                binding.tvProfileAchievementCount.visibility = View.VISIBLE
            }
        }
    }

    class BadgeViewHolder(val binding: ItemBadgeBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * A single callback instance is created here and used by every BadgesAdapter.
         */
        val DIFF_CALLBACK = BadgeDiffCallback()
    }
}
