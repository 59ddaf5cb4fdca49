package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.glide.loadImageWithPlaceholder
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Category

class CategoryViewHolder(val binding: ItemCardBinding,
    onItemClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Position is read at click time and may be RecyclerView.NO_POSITION while the item is
        // being removed.
        itemView.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
        // The clicked view's id tells a favorite tap from a tap on the card.
        binding.favorite.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
    }

    fun bindCategory(category: Category) {
        binding.title.text = category.name
        loadImageWithPlaceholder(
            binding.thumbnail,
            category.horizontalThumbnail,
            R.drawable.bg_gradient_fallback_resource
        )
        // A null isFavored counts as not favored.
        val drawableResId = if (category.isFavored ?: false) {
            R.drawable.ic_active_love // Resource for active favorite
        } else {
            R.drawable.ic_love // Resource for default favorite
        }
        binding.favorite.setImageResource(drawableResId)
    }
}
