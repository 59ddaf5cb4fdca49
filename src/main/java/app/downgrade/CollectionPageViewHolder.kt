package app.downgrade

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.classes.navigation.BrowseClassesItemDecoration
import app.viewbindings.ProfileOverviewBinding
import cancellation.OfferListAdapter
import com.elravia.elravia.domain.model.Video

class CollectionPageViewHolder(
    private val binding: ProfileOverviewBinding,
    moveToNextStep: ()->Unit,
    private val openSupportPage: ()->Unit,
    private val navigateToCollection: (Int, String?)->Unit,
    private val navigateToAllCollections: ()->Unit,
    private val onVideoClick: (Video, Boolean)->Unit,
) : RecyclerView.ViewHolder((binding.root as NestedScrollView)) {
    companion object {
        const val VIEW_TYPE = 0
    }

    private var adapter: OfferListAdapter

    /**
     * Runs once per holder. The title click advances the flow, and streakView gets one
     * OfferListAdapter and one BrowseClassesItemDecoration.
     */
    init {
        binding.titleView.setOnClickListener { moveToNextStep() }

        adapter = OfferListAdapter(onVideoClick, navigateToCollection)
        (binding.streakView as RecyclerView).adapter = adapter
        (binding.streakView as RecyclerView).addItemDecoration(BrowseClassesItemDecoration(binding.root.context.resources, 1))
    }
}
