package app.profile.overview.holders

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.databinding.ItemProfileOverviewInfoBinding

/** The member's name, avatar and "member since" line; "edit" opens the profile editor. */
class OverviewViewHolder(cardBinding: CollectionCardBinding, val onEditClick: () -> Unit) :
    RecyclerView.ViewHolder(cardBinding.getRoot()) {

    val binding: ItemProfileOverviewInfoBinding = ItemProfileOverviewInfoBinding.bind(cardBinding.getRoot())

    init {
        binding.tvProfileEditInfo.setOnClickListener { onEditClick() }
    }
}
