/*
 * Shows categories as cards and turns each click, which a CategoryViewHolder reports as a view id
 * plus adapter position, into a call on one of two callbacks. A card tap passes the category id
 * and name to onCategoryClick. A favorite tap flips isFavored on the item itself, reports the new
 * value, then replaces the list through submitList.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.filter.FilterDiffCallback
import com.elravia.elravia.util.DateFormatter
import app.viewbindings.ItemCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Category
import viewholder.CategoryViewHolder

class CategoryListAdapter(
    private val onCategoryClick: (Int, String) -> Unit,
    private val onFavoriteToggle: (Int, Boolean) -> Unit
) : ListAdapter<Category, CategoryViewHolder>(categoryDiffCallback) {

    companion object {
        private val categoryDiffCallback = FilterDiffCallback(1) as DiffUtil.ItemCallback<Category>
    }

    /**
     * Every holder shares this one lambda. The position indexes currentList, so it must be in
     * range, and an id that matches neither branch does nothing.
     */
    private val itemClickListener: (Int, Int) -> Unit = { id, position ->
        val category = currentList[position]
        when (id) {
            R.id.cl_item_category_card -> {
                onCategoryClick(category.id, category.name)
            }
            R.id.iv_item_category_favorite -> {
                // Flip the favorite state, report it, then submit the list without this item
                category.isFavored = !category.isFavored
                
                // The flip happens in place before the callback, so a category that was favored
                // reports (id, false).
                onFavoriteToggle(category.id, category.isFavored)
                
                val currentList = this.currentList
                val newList = DateFormatter.withoutItemAt(currentList, position)
                
                submitList(newList)
                
                notifyItemChanged(position)
            }
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) =
        holder.bindCategory(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCardBinding.inflateCategory(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding, itemClickListener)
    }
}
