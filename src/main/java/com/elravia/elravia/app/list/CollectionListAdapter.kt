package com.elravia.elravia.app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewbindings.CollectionCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Collection
import viewholder.CollectionViewHolder

/**
 * A row of collection cards. A card click reports the id and name; a heart click flips the item's favourite
 * state in place, reports the new state and redraws the card. Subclasses size the cards.
 */
open class CollectionListAdapter(
    private val onCollectionClick: (Int, String) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : ListAdapter<Collection, CollectionViewHolder>(IdDiffCallback { it.id }) {

    var items: List<Collection>
        get() = currentList
        set(value) = submitList(value)

    private val onItemClick: (Int, Int) -> Unit = { viewId, position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            when (viewId) {
                R.id.cl_item_collection_card -> onCollectionClick(item.id, item.name)
                R.id.iv_item_collection_favorite -> {
                    item.isFavored = !item.isFavored
                    onFavoriteClick(item.id, item.isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    open fun resizeItem(parent: ViewGroup, binding: CollectionCardBinding) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding = CollectionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        resizeItem(parent, binding)
        return CollectionViewHolder(binding, onItemClick, true)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) = holder.bindCollection(getItem(position))
}
