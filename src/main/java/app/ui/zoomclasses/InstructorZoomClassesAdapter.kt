package app.ui.zoomclasses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import app.viewbindings.FavoriteSectionBinding
import dancer.home.ZoomVideoAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elravia.elravia.domain.model.ZoomVideo

/**
 * Lists the zoom classes of an instructor.
 *
 * @param aspectRatio The aspect ratio passed to the zoom video items.
 * @param onVideoClick Click listener callback for zoom video item clicks.
 */
class InstructorZoomClassesAdapter(
    aspectRatio: Double,
    onVideoClick: (Int) -> Unit
) : RecyclerView.Adapter<InstructorZoomClassesAdapter.ZoomClassesViewHolder>() {

    /**
     * Lists the instructors zoom videos.
     */
    private val zoomClassesAdapter = ZoomVideoAdapter(aspectRatio, onVideoClick)

    /**
     * Configures the behavior of the inner recycler of the instructor's zoom video list.
     * It inflates the [zoomClassesAdapter] in the inner recycler view and adds decoration item
     * [ZoomClassesItemDecoration] for it.
     *
     * @param viewBinding The view binding for the list item.
     */
    inner class ZoomClassesViewHolder(viewBinding: FavoriteSectionBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        // Runs once per holder, so each inner list gets exactly one decoration; adding it on bind
        // would stack the offsets.
        init {
            // Every holder shares the same zoomClassesAdapter, so all inner lists show the same
            // videos.
            viewBinding.recyclerView.run {
                // set adapter to the [zoomClassesAdapter].
                adapter = zoomClassesAdapter
                // add item decorations on the recycler view to show item layout.
                addItemDecoration(ZoomClassesItemDecoration(resources))
            }
        }
    }

    /** Shows the instructor's live classes in the inner list. */
    fun submitList(zoomVideos: List<ZoomVideo>) = zoomClassesAdapter.submitList(zoomVideos)

    /**
     * Items count of the list.
     */
    var itemsCount = 0

    /**
     * {@inheritDoc}
     *
     * Inflates and creates view holder object for [ZoomClassesViewHolder].
     *
     * @param parent The parent for this inflated view.
     * @param viewType The item view type that indicates what type of views should be created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomClassesViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_instructor_zoom_classes,
            parent,
            false
        )
        // id of the required child view that is reported when it is missing from the layout
        var missingId = R.id.rv_instructor_zoom_classes
        // Views are checked in order, and missingId always names the first one not found.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_instructor_zoom_classes)
        if (recyclerView != null) {
            missingId = R.id.tv_instructor_zoom_classes_title
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_instructor_zoom_classes_title)
            if (titleView != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return ZoomClassesViewHolder(
                    FavoriteSectionBinding(view as ConstraintLayout, recyclerView, titleView, 5)
                )
            }
        }
        // Reached only when either required child view is absent from the layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * {@inheritDoc}
     */
    override fun getItemCount() = itemsCount

    /**
     * {@inheritDoc}
     *
     * Nothing to bind; the inner list is set up when the view holder is created.
     */
    override fun onBindViewHolder(holder: ZoomClassesViewHolder, position: Int) {}
}
