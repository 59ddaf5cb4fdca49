/*
 * Shows a paged grid of classes with pull-to-refresh, a filter button and per-card bookmark
 * toggling. Both the first unfiltered load and each later filter from the shared FilterViewModel
 * go to IxsaBexViewModel.loadVideos. Its paged results come back through the videos LiveData into
 * VideoCardAdapter. The adapter and callbacks are built in onViewCreated, so the overrides that
 * use videosAdapter only work after it has run.
 */
package ixsabex

import android.os.Bundle
import android.view.View
import app.classes.navigation.BaseClassesGridFragment
import com.elravia.elravia.common.viewBinding
import app.common.events.debounceWithArg
import app.glide.setFilterLabelFromState
import app.dispatch.ActionRouter
import app.filter.AssignmentFilter
import app.main.FilterViewModel
import app.tracks.FragmentClickListener
import com.elravia.elravia.databinding.FilterBinding
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentIxsaBexBinding
import com.elravia.elravia.domain.model.Video
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class IxsaBexFragment :
     BaseClassesGridFragment(R.layout.fragment_ixsa_bex) {

    override val viewModel: IxsaBexViewModel by viewModel()
    private val filterViewModel: FilterViewModel by sharedViewModel()
    val bindingView: FragmentIxsaBexBinding by viewBinding(FragmentIxsaBexBinding::bind)

    private lateinit var filterBtnView: FilterBinding
    private lateinit var videosAdapter: VideoCardAdapter

    /**
     * This lambda reads videosAdapter only when it runs, so it can be created before the adapter
     * exists.
     */
    private val refreshAction:() -> Unit = {
        videosAdapter.retry()
    }

    private lateinit var onBookmarkClick: (Video,Boolean) ->Unit

    /**
     * The load-state footer comes after all items, so its position equals the item count. For
     * example, 20 loaded cards put the footer at position 20.
     */
    override fun getFooterPosition() = videosAdapter.itemCount

    override fun getRetryAction() = refreshAction


    override fun loadingDialogHandler(loading: Boolean) {
        bindingView.srlIxsaBex.isRefreshing = loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must be set before the adapter is built, because the adapter takes this lambda when
        // it is constructed. In the other order, reading the uninitialized lateinit would throw.
        onBookmarkClick = debounceWithArg(lifecycleOwner = viewLifecycleOwner) { video: Video, isBookmarked: Boolean ->
            viewModel.toggleBookmark(video, isBookmarked)
        }

        filterBtnView = FilterBinding.bind(bindingView.clIxsaBex)

        videosAdapter = VideoCardAdapter(
            onVideoClick   = { video -> openClassDetail(video, "Latest Classes") },
            onBookmarkToggle = onBookmarkClick
        )

        videosAdapter.addLoadStateListener(loadStateListener)

        bindingView.rvIxsaBex.apply {
            // The qualified this selects the fragment's adapter property as the footer; a bare
            // adapter inside apply would mean the RecyclerView's own.
            adapter = videosAdapter.withLoadStateFooter(this@IxsaBexFragment.adapter)
            layoutManager = createLayoutManager()
            addItemDecoration(getItemDecoration())
        }

        bindingView.srlIxsaBex.setOnRefreshListener(ActionRouter(this))
        filterBtnView.filterButton.setOnClickListener(FragmentClickListener(this))

        // This starts with a default filter, which the filter observer below replaces; loadVideos
        // cancels the earlier stream, so only the latest filter feeds the list.
        viewModel.loadVideos(videoFilter = AssignmentFilter())

        with(viewModel){
            // Paging data is submitted with viewLifecycleOwner's lifecycle, so it ends with this view.
            observe(videos){ video->
                videosAdapter.submitData(viewLifecycleOwner.lifecycle,video)
            }

            observe(bookmarkResult) {
                videosAdapter.refresh()
            }
        }

        observe(filterViewModel.loadingFilter){ filterState ->
            filterBtnView.tvVideoFilterLabel.setFilterLabelFromState(filterState)
            viewModel.loadVideos(filterState.toSearchParams())
        }

        // Clearing the event makes the bookmark observer above refresh the list.
        observe(mainViewModel.refreshEvent){
            viewModel.bookmarkResult.value = null
        }
    }

    companion object
}
