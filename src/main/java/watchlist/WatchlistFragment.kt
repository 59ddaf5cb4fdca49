/*
 * Shows bookmarked videos as a paged grid, with one full-width header row above them and a
 * load-state footer below. onViewCreated builds the paging adapter and the grid, then collects the
 * paged flow into viewModel.watchlist, which an observer hands to the adapter. The swipe gesture,
 * the view model's refreshEvent and mainViewModel.watchlistUpdated all lead to a reload. Load
 * state is copied into the view model's error and isLoading, and loadingDialogHandler shows
 * loading as the refresh spinner.
 */
package watchlist

import loadstate.HeaderAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.common.events.debounceWithArg
import com.elravia.elravia.R
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.databinding.FragmentWatchlistBinding
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.common.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ixsabex.VideoCardAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import app.error.ErrorMessage

internal class WatchlistFragment : BaseFragment(R.layout.fragment_watchlist), OfferListAdapter {

    override val viewModel by viewModel<WatchlistViewModel>()

    private val binding by viewBinding(FragmentWatchlistBinding::bind)

    private val headerAdapter = WatchlistHeaderAdapter()

    lateinit var videosAdapter: VideoCardAdapter
    lateinit var onBookmarkClick: (video: Video, isBookmarked: Boolean) -> Unit

    override fun loadingDialogHandler(isLoading: Boolean) {
        binding.refreshLayout.isRefreshing = isLoading
    }

    /**
     * Only a failed refresh becomes an error message, while append errors are left to the footer.
     * isLoading follows just the paging source's refresh, so loading a further page does not show
     * the spinner.
     */
    private val loadStateObserver: (CombinedLoadStates) -> Unit = { loadStates ->
        when (loadStates.refresh) {
            is LoadState.Error -> viewModel.error.value = ErrorMessage.WithCode(
                0,
                ErrorResponse(
                    (loadStates.refresh as LoadState.Error).error.message.orEmpty()
                ),
                null
            )

            else -> Unit
        }
        viewModel.isLoading.value =
            loadStates.source.refresh is LoadState.Loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bookmark clicks are debounced against the view lifecycle. The add or remove call runs
        // inside runIO, and the refresh comes after it so that the list is reloaded from the
        // changed bookmarks.
        onBookmarkClick = debounceWithArg(
            lifecycleOwner = viewLifecycleOwner,
        ) { video, isBookmarked ->
            viewModel.launchWith(false) {
                viewModel.runIO {
                    if (isBookmarked) viewModel.addBookmarkUseCase(video.videoId)
                    else viewModel.removeBookmarkUseCase(video.videoId)
                }
                viewModel.refresh()
            }
        }

        val isTablet = isTablet
        // One column on phones, two on tablets.
        val spanCount = if (isTablet) 2 else 1

        videosAdapter = VideoCardAdapter(
            { openClassDetail(it, "Watchlist") },
            onBookmarkClick
        ).apply {
            addLoadStateListener(loadStateObserver)
        }

        // The footer's retry repeats the load that failed.
        val footerAdapter = HeaderAdapter { videosAdapter.retry() }
        val concatAdapter = ConcatAdapter(
            headerAdapter,
            videosAdapter.withLoadStateFooter(footerAdapter)
        )

        binding.rvProfileWatchlist.apply {
            adapter = concatAdapter
            layoutManager = GridLayoutManager(context, spanCount).apply {
                // The header and the load state footer span the whole row.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, with two spans, five videos and a visible footer, the concat
                    // count is 1 + 5 + 1 = 7. Positions 0 and 6 then take both spans, and
                    // positions 1 to 5 take one each. With no footer item, the last position is a
                    // video and takes one span.
                    override fun getSpanSize(position: Int): Int {
                        val isFooter = footerAdapter.itemCount > 0 &&
                                position == concatAdapter.itemCount - 1
                        return if (position == 0 || isFooter) this@apply.spanCount else 1
                    }
                }
            }
            addItemDecoration(WatchlistItemDecoration(context.resources))
        }

        // Paging data reaches the adapter only through viewModel.watchlist, which the collection
        // below fills.
        observe(viewModel.watchlist) { videosAdapter.submitData(viewLifecycleOwner.lifecycle, it) }
        observe(viewModel.refreshEvent) { videosAdapter.refresh() }
        // Bookmark changes announced elsewhere through mainViewModel reload this list as well.
        observe(mainViewModel.watchlistUpdated) { viewModel.refresh() }

        binding.refreshLayout.setOnRefreshListener {
            videosAdapter.refresh()
        }
        // cachedIn keeps loaded pages while this view exists. The collection ends with the view
        // and starts again when the view is created anew.
        val viewScope = viewLifecycleOwner.lifecycleScope
        viewScope.launch {
            viewModel.runIO {
                viewModel.getWatchlistUseCase()
                    .cachedIn(viewScope)
            }.collectLatest {
                viewModel.watchlist.value = it
            }
        }
    }

}
