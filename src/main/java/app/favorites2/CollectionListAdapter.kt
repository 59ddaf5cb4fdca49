/*
 * Renders collections as cards, and one click listener shared by every CollectionViewHolder routes
 * taps by view id. A card tap hands the collection id and name to onCollectionClick. A favorite
 * tap toggles isFavored on the list item, passes the new state to onFavoriteToggle, submits a list
 * derived from the current one, and asks for the tapped row to be redrawn.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.diff.CollectionDiffCallback
import com.elravia.elravia.util.DateFormatter
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Collection
import viewholder.CollectionViewHolder

class CollectionListAdapter(
    private val onCollectionClick: (Int, String) -> Unit,
    private val onFavoriteToggle: (Int, Boolean) -> Unit
) : ListAdapter<Collection, CollectionViewHolder>(collectionDiffCallback) {

    companion object {
        private val collectionDiffCallback = CollectionDiffCallback()
    }

    private val itemClickListener: (Int, Int) -> Unit = { id, position ->
        val collection = currentList[position]
        when (id) {
            R.id.cl_item_collection_card -> {
                onCollectionClick(collection.id, collection.name)
            }
            R.id.iv_item_collection_favorite -> {
                // Flip the favorite state, report it, then submit the list without this item
                collection.isFavored = !collection.isFavored
                
                onFavoriteToggle(collection.id, collection.isFavored)
                
                // This is read before submitList, so the new list is built from the same list that
                // the tapped position was resolved against.
                val currentList = this.currentList
                val newList = DateFormatter.withoutItemAt(currentList, position)
                
                submitList(newList)
                
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) =
        holder.bindCollection(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding = CollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder receives the shared itemClickListener, and the third argument is passed
        // through as given.
        return CollectionViewHolder(binding, itemClickListener, true)
    }
}
