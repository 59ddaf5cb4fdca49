/*
 * Provides the favorite instructors section, in which an inflated row contains a header and a
 * RecyclerView driven by one InstructorListAdapter. That adapter is built once from the
 * constructor callbacks, and each section holder's init attaches it with a spanCount-column grid.
 * Instructor clicks carry only an id, unlike the other sections. The section count is the public
 * count, starting at 0.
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

class FavoriteInstructorsAdapter(
    private val spanCount: Int,
    onInstructorClick: (Int) -> Unit,
    onFavoriteToggle: (Int, Boolean) -> Unit
) : RecyclerView.Adapter<FavoriteInstructorsAdapter.FavoriteInstructorsViewHolder>() {
    val adapter = InstructorListAdapter(onInstructorClick, onFavoriteToggle)
    var count = 0

    override fun getItemCount(): Int {
        return count
    }

    /**
     * No per-position binding is needed, because the holder's init already connected the grid to
     * the shared adapter.
     */
    override fun onBindViewHolder(holder: FavoriteInstructorsViewHolder, position: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteInstructorsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favorite_instructors, parent, false)
        // Bind the section views, reporting the first one that is missing
        var missingId = R.id.rv_favorite_instructors
        // Lookups run in order, RecyclerView first and then the header, and missingId is updated
        // before each one so the error points at whichever failed first.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_favorite_instructors)
        if (recyclerView != null) {
            missingId = R.id.tv_favorite_instructors_header
            val header = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_favorite_instructors_header)
            if (header != null) {
                // The root cast throws if the layout's top view is not a ConstraintLayout.
                val binding = FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 3)
                return FavoriteInstructorsViewHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class FavoriteInstructorsViewHolder(binding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.apply {
                adapter = this@FavoriteInstructorsAdapter.adapter
                // For spanCount 2 and five instructors, the grid places them in three rows: 2, 2
                // and 1.
                layoutManager = GridLayoutManager(itemView.context, spanCount)
                addItemDecoration(ClassesItemDecoration(context.resources, spanCount))
            }
        }
    }
}
