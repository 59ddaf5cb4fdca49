/*
 * Supplies one search-results section that shows collections in a grid, meant to be chained with
 * other adapters. The outer adapter shows rowCount rows and binds nothing itself. Each inflated
 * row gives its nested RecyclerView the shared childAdapter, a GridLayoutManager of spanCount
 * columns and a MarginItemDecoration. Callers fill childAdapter with items and set rowCount to
 * show or hide the section.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.app.list.CollectionListAdapter
import app.viewbindings.FavoriteSectionBinding
import com.elravia.elravia.R

class CollectionsAdapter(
    private val spanCount: Int,
    onCollectionClick: (Int, String) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a plain field with no setter, so changing it never notifies the RecyclerView; the
     * caller must send the matching notify call. While it stays 0 the section takes no space.
     */
    @JvmField
    var rowCount = 0
    /**
     * A row picks this up only in its view holder's init, so reassigning it after rows exist
     * leaves those rows on the old adapter.
     */
    var childAdapter = CollectionListAdapter(onCollectionClick, onFavoriteClick)

    override fun getItemCount() = rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_collections, parent, false)
        var missingId = R.id.rv_search_collections
        val recyclerView =
            ViewBindings.findChildViewById(view, R.id.rv_search_collections) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.tv_search_collections_header
            val header =
                ViewBindings.findChildViewById(view, R.id.tv_search_collections_header) as AppCompatTextView?
            if (header != null) {
                return CollectionsViewHolder(
                    FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 6)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * There is nothing to bind per position, because the row's content comes entirely from
     * childAdapter, which is attached once when the holder is built.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = Unit

    inner class CollectionsViewHolder(binding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.apply {
                adapter = childAdapter
                layoutManager = GridLayoutManager(context, spanCount)
                addItemDecoration(MarginItemDecoration(context.resources))
            }
        }
    }
}
