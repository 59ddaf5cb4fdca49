/*
 * Supplies a search-results section that shows instructors in a grid of spanCount columns.
 * rowCount sets how many section rows appear, and every row's nested RecyclerView shares the one
 * childAdapter. Instructor clicks report only an Int, while favorite toggles carry an Int and a
 * Boolean. Binding does nothing, since the nested adapter holds the data.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.app.list.InstructorListAdapter
import app.viewbindings.FavoriteSectionBinding
import com.elravia.elravia.R

class InstructorsAdapter(
    private val spanCount: Int,
    onInstructorClick: (Int) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var rowCount = 0
    var childAdapter = InstructorListAdapter(onInstructorClick, onFavoriteClick)

    override fun getItemCount() = rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_instructors, parent, false)
        // missingId follows the lookup in progress, so the thrown message names the first view
        // absent from item_search_instructors: the list ID, or the header ID if the list was
        // found.
        var missingId = R.id.rv_search_instructors
        val recyclerView =
            ViewBindings.findChildViewById(view, R.id.rv_search_instructors) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.tv_search_instructors_header
            val header =
                ViewBindings.findChildViewById(view, R.id.tv_search_instructors_header) as AppCompatTextView?
            if (header != null) {
                // The cast to ConstraintLayout throws ClassCastException if the layout's root is a
                // different view type.
                return InstructorsViewHolder(
                    FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 8)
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

    inner class InstructorsViewHolder(binding: FavoriteSectionBinding) :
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
