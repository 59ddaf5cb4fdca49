/*
 * Paged RecyclerView adapter for Style items, diffed by id. Every view holder gets the same
 * onItemAction, which maps the clicked view id and position back to the item. A card click
 * forwards the style's id and name, and a favorite click flips isFavored in place, reports the new
 * state and redraws that row.
 */
package app.styles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.elravia.elravia.app.list.IdDiffCallback
import com.elravia.elravia.R
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.domain.model.Style
import viewholder.StyleViewHolder

class StylesAdapter(
        private val onItemClick: (Int, String) -> Unit,
        private val onFavoriteClick: (Int, Boolean) -> Unit,
) : PagingDataAdapter<Style, StyleViewHolder>(diffCallback) {

    /**
     * getItem returns null for placeholders, so clicks on rows that are not loaded do nothing.
     */
    private val onItemAction: (Int, Int) -> Unit = { id, position ->
        getItem(position)?.run {
            when (id) {
                R.id.cl_item_style_card -> onItemClick(this.id, name)
                R.id.iv_item_style_favorite -> {
                    // Mutating the paged item itself lets the rebind from notifyItemChanged show
                    // the new state before any reload.
                    isFavored = isFavored.not()
                    onFavoriteClick(this.id, isFavored)
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        getItem(position)?.run {
            holder.bindStyle(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StyleViewHolder(
            ItemCardBinding.inflateStyle(LayoutInflater.from(parent.context), parent, false),
            onItemAction
    )

    companion object {
        // Two items count as the same row when their ids are equal.
        private val diffCallback = IdDiffCallback<Style> { it.id }
    }
}
