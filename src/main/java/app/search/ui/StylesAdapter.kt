/*
 * Supplies a search-results section that lists styles in a grid of spanCount columns. The section
 * appears rowCount times, and each inflated row connects its nested RecyclerView to the single
 * shared childAdapter, whose style callback gets an Int and a String. Nothing happens at bind, so
 * updates flow through childAdapter and rowCount.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.app.list.StyleListAdapter
import app.viewbindings.FavoriteSectionBinding
import com.elravia.elravia.R

class StylesAdapter(
    private val spanCount: Int,
    onStyleClick: (Int, String) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemCount reads this directly, and a change is not seen until the caller notifies the
     * adapter.
     */
    @JvmField
    var rowCount = 0
    /**
     * A single instance is shared by every row this adapter creates.
     */
    var childAdapter = StyleListAdapter(onStyleClick, onFavoriteClick)

    override fun getItemCount() = rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_styles, parent, false)
        var missingId = R.id.rv_search_styles
        val recyclerView =
            ViewBindings.findChildViewById(view, R.id.rv_search_styles) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.tv_search_styles_header
            val header =
                ViewBindings.findChildViewById(view, R.id.tv_search_styles_header) as AppCompatTextView?
            if (header != null) {
                return StylesViewHolder(
                    FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 9)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = Unit

    inner class StylesViewHolder(binding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.apply {
                adapter = childAdapter
                layoutManager = GridLayoutManager(context, spanCount)
                // Each holder adds one decoration to its own nested list in init, which runs once
                // per inflated row, so margins do not stack.
                addItemDecoration(MarginItemDecoration(context.resources))
            }
        }
    }
}
