package app.profile.overview.holders

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.ProfileSectionBinding

/** Up to four recent badges; "view all" selects the achievements tab (order 2). */
class AchievementsViewHolder(val binding: ProfileSectionBinding, onItemClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    val badgeViews = binding.images

    init {
        binding.tvProfileViewAllFavorites.setOnClickListener { onItemClick(2) }
    }
}
