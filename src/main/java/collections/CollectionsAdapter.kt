/*
 * Shows paged Collection items as cards and turns taps on a card or on its favorite icon into the
 * two constructor callbacks. Every holder shares itemClickListener, which gets the tapped view's
 * id and the adapter position, looks the item up again with getItem and ignores the tap if that
 * slot holds no item.
 */
package collections

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.app.list.IdDiffCallback
import viewholder.CollectionViewHolder

class CollectionsAdapter(
    private val onItemClick: (id: Int, name: String) -> Unit,
    private val onFavoriteClick: (id: Int, flag: Boolean) -> Unit
) : PagingDataAdapter<Collection, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Items are keyed by their id when the list is diffed.
         */
        private val diffCallback = IdDiffCallback<Collection> { it.id }
    }

    // 根据被点击视图的 id 打开合集或切换收藏状态
    private val itemClickListener: (Int, Int) -> Unit = { id: Int, position: Int ->
        getItem(position)?.let { collection ->
            when (id) {
                R.id.cl_item_collection_card -> {
                    onItemClick(collection.id, collection.name)
                }

                R.id.iv_item_collection_favorite -> {
                    // The flag is flipped on the held item itself before it is reported, so the
                    // redraw shows the new state. For example, false becomes true,
                    // onFavoriteClick(id, true) is sent, and then this row is rebound.
                    collection.isFavored = !collection.isFavored
                    onFavoriteClick(collection.id, collection.isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CollectionViewHolder.
        val collectionHolder = holder as CollectionViewHolder
        getItem(position)?.let(collectionHolder::bindCollection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run { CollectionViewHolder(this, itemClickListener, true) }
}
