package app.profile.overview.holders

import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.ClassesBinding

/** Classes taken and hours; "view full history" selects the class history tab (order 1). */
class ClassesViewHolder(val binding: ClassesBinding, onItemClick: (Int) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.tvProfileViewFullHistory.setOnClickListener { onItemClick(1) }
    }
}
