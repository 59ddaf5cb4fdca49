/*
 * Renders styles as cards, and taps from every StyleViewHolder arrive at one listener as a view id
 * and position. Card taps give onStyleClick the style id and name. Favorite taps toggle isFavored
 * on the item in place, report the result to onFavoriteToggle, submit a list built from
 * currentList and notify that the tapped row changed.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.diff.StyleDiffCallback
import com.elravia.elravia.util.DateFormatter
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Style
import viewholder.StyleViewHolder

class StyleListAdapter(
    private val onStyleClick: (Int, String) -> Unit,
    private val onFavoriteToggle: (Int, Boolean) -> Unit
) : ListAdapter<Style, StyleViewHolder>(styleDiffCallback) {

    companion object {
        private val styleDiffCallback = StyleDiffCallback(1)
    }

    /**
     * An id matching neither card nor favorite view is ignored, and an out-of-range position fails
     * on the list lookup.
     */
    private val itemClickListener: (Int, Int) -> Unit = { id, position ->
        val style = currentList[position]
        when (id) {
            R.id.cl_item_style_card -> {
                onStyleClick(style.id, style.name)
            }
            R.id.iv_item_style_favorite -> {
                // Flip the favorite state, report it, then submit the list without this item
                style.isFavored = !style.isFavored
                
                // Because the flip already happened, this reports the new state; a style with
                // isFavored false sends (id, true).
                onFavoriteToggle(style.id, style.isFavored)
                
                val currentList = this.currentList
                // currentList is captured just before submitList, so the new list derives from the
                // list in which position was resolved.
                val newList = DateFormatter.withoutItemAt(currentList, position)
                
                submitList(newList)
                
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) =
        holder.bindStyle(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        val binding = ItemCardBinding.inflateStyle(LayoutInflater.from(parent.context), parent, false)
        return StyleViewHolder(binding, itemClickListener)
    }
}
