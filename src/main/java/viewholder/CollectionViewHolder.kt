/*
 * Binds a collection to a card in a RecyclerView and reports taps through onItemClick as the
 * tapped view's id plus the adapter position. Whether the favorite icon shows is fixed once at
 * construction by forAll, and binding then sets only the thumbnail and the filled or outlined
 * heart.
 */
package viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.glide.loadImageWithPlaceholder
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Collection

class CollectionViewHolder(val binding: CollectionCardBinding,
    onItemClick: (Int, Int) -> Unit, forAll: Boolean) : RecyclerView.ViewHolder(binding.getRoot()) {

    init {
        itemView.setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
        (binding.favorite as View).setOnClickListener {
            onItemClick(it.id, bindingAdapterPosition)
        }
        (binding.favorite as View).visibility = if (forAll) View.VISIBLE else View.GONE
    }

    fun bindCollection(collection: Collection) {
        loadImageWithPlaceholder(
            binding.thumbnail as AppCompatImageView,
            collection.horizontalThumbnail,
            R.drawable.bg_gradient_fallback_resource
        )
        (binding.favorite as AppCompatImageView).setImageResource(if (collection.isFavored) R.drawable.ic_active_love else R.drawable.ic_love)
    }
}
