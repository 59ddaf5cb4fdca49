package viewholder

import androidx.recyclerview.widget.RecyclerView
import app.glide.loadImageWithPlaceholder
import app.text.toFlagBit
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Collection

class CollectionViewHolder(val binding: CollectionCardBinding,
    onItemClick: (Int, Int) -> Unit, forAll: Boolean) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Listeners are set once here and read the position at click time, so rebinding need not
        // reset them.
        itemView.setOnClickListener {
            onItemClick(bindingAdapterPosition, 0)
        }
        binding.favorite.setOnClickListener {
            onItemClick(bindingAdapterPosition, 1)
        }
        // Favorite visibility is fixed at construction from forAll. Binding never changes it.
        binding.favorite.visibility = toFlagBit(forAll)
    }

    fun bindCollection(collection: Collection) {
        binding.thumbnail.loadImageWithPlaceholder(
            collection.horizontalThumbnail,
            R.drawable.bg_gradient_fallback_resource
        )
        // Icon is reset on every bind so a recycled holder never keeps the previous item's state.
        binding.favorite.setImageResource(if (collection.isFavored) R.drawable.ic_active_love else R.drawable.ic_love)
    }
}
