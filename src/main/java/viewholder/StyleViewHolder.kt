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
            onItemClick(bindingAdapterPosition, 0)
        }
        // Second argument 1 marks a favorite tap, 0 a tap elsewhere.
        binding.favorite.setOnClickListener {
            onItemClick(bindingAdapterPosition, 1)
        }
    }

    fun bindStyle(style: Style) {
        binding.title.text = style.name
        binding.thumbnail.loadImageWithPlaceholder(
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
