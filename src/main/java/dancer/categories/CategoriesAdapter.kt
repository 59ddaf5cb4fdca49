/*
 * Shows paged categories as cards in a RecyclerView. Every view holder gets the same listener,
 * which reports the view id that was clicked and the row's position. A tap on the card passes the
 * category's id and name up to the caller. A tap on the favorite icon flips the item's flag in
 * place, reports the new state, then redraws that row.
 */
package dancer.categories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.filter.FilterDiffCallback
import com.elravia.elravia.R
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.domain.model.Category
import viewholder.CategoryViewHolder

internal class CategoriesAdapter(
    private val onItemClick: (Int, String) -> Unit,
    private val onFavoriteClick: (Int, Boolean) -> Unit
) : PagingDataAdapter<Category, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * getItem returns null for a placeholder that is not loaded yet, so clicks on such rows are
     * dropped.
     */
    private val holderClickListener: (Int, Int) -> Unit = { clickedId: Int, position: Int ->
        getItem(position)?.let { dress ->
            when (clickedId) {
                R.id.cl_item_category_card -> onItemClick(dress.id, dress.name)
                R.id.iv_item_category_favorite -> {
                    // The Category object held by the paging list is changed directly, so the next
                    // bind of this row shows the new state.
                    dress.isFavored = !dress.isFavored
                    onFavoriteClick(dress.id, dress.isFavored)
                    // Forces the row to bind again so the favorite icon matches the flipped flag.
                    notifyItemChanged(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item is a placeholder, and in that case the holder is left with whatever it
        // showed before.
        getItem(position)?.let {
            (holder as CategoryViewHolder).bindCategory(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemCardBinding.inflateCategory(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(view, holderClickListener)
    }

    private companion object {
        private val DIFF_CALLBACK = FilterDiffCallback(1) as DiffUtil.ItemCallback<Category>
    }
}
