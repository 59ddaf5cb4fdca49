/*
 * Supplies a search-results section of videos laid out in a grid of spanCount columns. Unlike the
 * other sections, its callbacks receive the Video itself along with a Boolean. Each row, shown
 * rowCount times, gets the shared childAdapter, a layout manager and a MarginItemDecoration for
 * its nested RecyclerView when it is created, and binding adds nothing.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.app.list.CourseVideoAdapter
import app.viewbindings.FavoriteSectionBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video

class VideosAdapter(
    private val spanCount: Int,
    onVideoClick: (Video, Boolean) -> Unit,
    onFavoriteClick: (Video, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts at 0, so the section stays hidden until a caller raises it and notifies the adapter.
     */
    @JvmField
    var rowCount = 0
    var childAdapter = CourseVideoAdapter(onVideoClick, onFavoriteClick)

    override fun getItemCount() = rowCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_courses, parent, false)
        // This is set before each lookup so the exception below reports the first missing ID, for
        // example the header ID when only the list was found.
        var missingId = R.id.rv_search_courses
        val recyclerView =
            ViewBindings.findChildViewById(view, R.id.rv_search_courses) as RecyclerView?
        if (recyclerView != null) {
            missingId = R.id.tv_search_courses_header
            val header =
                ViewBindings.findChildViewById(view, R.id.tv_search_courses_header) as AppCompatTextView?
            if (header != null) {
                return VideosViewHolder(
                    FavoriteSectionBinding(view as ConstraintLayout, recyclerView, header, 7)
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

    inner class VideosViewHolder(binding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.recyclerView.apply {
                // This is the only place the adapter is assigned, so replacing childAdapter later
                // does not reach rows already created.
                adapter = childAdapter
                layoutManager = GridLayoutManager(context, spanCount)
                addItemDecoration(MarginItemDecoration(context.resources))
            }
        }
    }
}
