package com.elravia.elravia.app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Style
import viewholder.StyleViewHolder

/**
 * A row of style cards. A card click reports the id and name; a heart click flips the item's favourite
 * state in place, reports the new state and redraws the card. Subclasses size the cards.
 */
open class StyleListAdapter(
    private val onStyleClick: (Int, String) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : ListAdapter<Style, StyleViewHolder>(IdDiffCallback { it.id }) {

    var items: List<Style>
        get() = currentList
        set(value) = submitList(value)

    private val onItemClick: (Int, Int) -> Unit = { viewId, position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            when (viewId) {
                R.id.cl_item_style_card -> onStyleClick(item.id, item.name)
                R.id.iv_item_style_favorite -> {
                    item.isFavored = !item.isFavored
                    onFavoriteClick(item.id, item.isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    open fun resizeItem(parent: ViewGroup, binding: ItemCardBinding) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = ItemCardBinding.inflateStyle(LayoutInflater.from(parent.context), parent, false)
        resizeItem(parent, binding)
        return StyleViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) = holder.bindStyle(getItem(position))
}
