package app.profile.overview.holders

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.ProfileSectionBinding

/**
 * Up to four favourite instructors; "view all" selects the favourites tab (order 3), and the
 * empty text leads to the instructors list.
 */
class InstructorsViewHolder(
    val binding: ProfileSectionBinding,
    onItemClick: (Int) -> Unit,
    onMoveToInstructorsClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val instructorViews = binding.images

    init {
        binding.tvProfileViewAllFavorites.setOnClickListener { onItemClick(3) }
        binding.tvSectionEmpty.setOnClickListener { onMoveToInstructorsClick() }
    }
}
