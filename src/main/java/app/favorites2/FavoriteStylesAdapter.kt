/*
 * Creates the favorite styles section, whose row layout holds a header and a nested RecyclerView
 * backed by one StyleListAdapter. That adapter is created with the outer adapter and exposed so
 * callers can submit styles to it. Section holders configure the nested grid once in init, and
 * onBindViewHolder does nothing. getItemCount returns the public count, which starts at 0.
 */
package app.favorites2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.favorites.ClassesItemDecoration
import app.viewbindings.FavoriteSectionBinding
import com.elravia.elravia.R

class FavoriteStylesAdapter(
    private val spanCount: Int,
    onStyleClick: (Int, String) -> Unit,
    onFavoriteToggle: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<FavoriteStylesAdapter.FavoriteStylesViewHolder>() {
    val adapter = StyleListAdapter(onStyleClick, onFavoriteToggle)
    /**
     * With count at 0, onCreateViewHolder is never reached and no styles appear.
     */
    var count = 0

    override fun getItemCount(): Int {
        return count
    }

    override fun onBindViewHolder(holder: FavoriteStylesViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteStylesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_styles, parent, false)
        // Bind the section views, reporting the first one that is missing
        var missingId = R.id.rv_favorite_styles
        // On a missing RecyclerView, missingId still holds its id. Once the header lookup begins,
        // missingId names the header instead.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_favorite_styles)
        if (recyclerView != null) {
            missingId = R.id.tv_favorite_styles_header
            val header = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_favorite_styles_header)
            if (header != null) {
                // This cast fails with ClassCastException unless the layout root is a
                // ConstraintLayout.
                val binding = FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 4)
                return FavoriteStylesViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class FavoriteStylesViewHolder(binding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.apply {
                adapter = this@FavoriteStylesAdapter.adapter
                // spanCount fixes the number of columns; 4 columns and nine styles give rows of 4,
                // 4 and 1.
                layoutManager = GridLayoutManager(itemView.context, spanCount)
                addItemDecoration(ClassesItemDecoration(context.resources, spanCount))
            }
        }
    }
}
