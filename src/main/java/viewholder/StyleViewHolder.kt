package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.glide.loadImageWithPlaceholder
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Style

class StyleViewHolder(val binding: ItemCardBinding,
    onItemClick: (Int, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Position is read at click time and may be RecyclerView.NO_POSITION during removal.
        itemView.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
        // The clicked view's id tells a favorite tap from a tap on the card.
        binding.favorite.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
    }

    fun bindStyle(style: Style) {
        binding.title.text = style.name
        loadImageWithPlaceholder(
            binding.thumbnail,
            style.horizontalThumbnail,
            R.drawable.bg_gradient_fallback_resource
        )
        // A null isFavored counts as not favored.
        val drawableResId = if (style.isFavored ?: false) {
            R.drawable.ic_active_love // Resource for active favorite
        } else {
            R.drawable.ic_love // Resource for default favorite
        }
        binding.favorite.setImageResource(drawableResId)
    }
}
