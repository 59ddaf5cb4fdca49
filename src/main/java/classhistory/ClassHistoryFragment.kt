/*
 * Shows completed classes as a paged grid with a static header, a load-state footer,
 * pull-to-refresh and bookmark toggling. A debounced bookmark callback goes into the video
 * adapter, and header, videos and footer are joined into one adapter whose header and footer span
 * every column. Paging data and bookmark events reach the adapter through observers tied to the
 * view lifecycle, and the adapter's load states feed the view model's loading and error fields.
 */
package classhistory

import android.os.Bundle
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.common.events.debounceWithArg
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.R
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.databinding.FragmentClassHistoryBinding
import com.elravia.elravia.domain.model.Video
import ixsabex.VideoCardAdapter
import loadstate.HeaderAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import app.error.ErrorMessage
import app.favorites.FavoritesItemDecoration

class ClassHistoryFragment : BaseFragment(R.layout.fragment_class_history), OfferListAdapter {

    override val viewModel: ClassHistoryViewModel by viewModel()

    companion object

    private val bindingView by viewBinding(FragmentClassHistoryBinding::bind)

    private val headerAdapter = CompletedClassesHeaderAdapter()

    private lateinit var videosAdapter: VideoCardAdapter

    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    /**
     * Used to decide if the loading dialog and [refresh layout][FragmentClassHistoryBinding.refreshLayout]
     * should be shown.
     *
     * If the paged list is not the first call (i.e., not refresh), the loading dialog shouldn't be shown
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        (it.refresh as? LoadState.Error)?.run {
            // A failed refresh is reported with code 0 and the throwable's message, or an empty
            // string when the message is null.
            viewModel.error.value = ErrorMessage.WithCode(0, ErrorResponse(error.message.orEmpty()), null)
        }
        viewModel.isLoading.value = it.source.refresh is LoadState.Loading
    }

    override fun loadingDialogHandler(loading: Boolean) {
        // Drives the swipe-refresh spinner from the loading flag instead of a separate dialog.
        bindingView.refreshLayout.isRefreshing = loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must be assigned before initAdapter, which reads the lateinit callback; reading it
        // earlier would throw.
        onBookmarkClick =
            debounceWithArg(lifecycleOwner = viewLifecycleOwner) { video: Video, existsInWatchlist: Boolean ->
                viewModel.toggleBookmark(video, existsInWatchlist)
            }

        initAdapter()

        // The footer's retry action re-runs the failed page load of the video adapter.
        val footerAdapter = HeaderAdapter { videosAdapter.retry() }
        // Order matters: the header sits at position 0 and the footer comes last, which the span
        // lookup relies on.
        val concatAdapter = ConcatAdapter(headerAdapter, videosAdapter.withLoadStateFooter(footerAdapter))

        bindingView.rvProfileCompletedClasses.run {
            adapter = concatAdapter
            val gridLayoutManager =
                GridLayoutManager(context, if (isTablet) 2 else 1).apply {
                    spanSizeLookup = CompletedClassesSpanSizeLookup(
                        footerAdapter,
                        concatAdapter,
                        this
                    )
                }

            layoutManager = gridLayoutManager
            addItemDecoration(FavoritesItemDecoration(context.resources))
        }

        with(viewModel) {

            observe(completedClasses) {
                // Paging data is bound to the view lifecycle so the submission stops when the view
                // is destroyed.
                videosAdapter.submitData(viewLifecycleOwner.lifecycle, it)
            }

            observe(bookmarkEvents) {
                videosAdapter.refresh()
            }

            observe(mainViewModel.refreshEvent) {
                bookmarkEvents.value = null
            }
        }

        initRefreshListener()

        // Each call cancels the previous paging job in the view model, so refreshes never run two
        // streams at once.
        viewModel.getCompletedClasses()
    }

    private fun initRefreshListener() {
        bindingView.refreshLayout.run {
            setOnRefreshListener { viewModel.getCompletedClasses() }
        }
    }

    /**
     * Inits the [Paging Library Adapter][videosAdapter].
     *
     */
    private fun initAdapter() {
        videosAdapter =
            VideoCardAdapter({
                // Tapping a card opens its detail screen tagged with the "History" source.
                openClassDetail(it, "History")
            }, onBookmarkClick)

        videosAdapter.addLoadStateListener(loadStateListener)
    }
}
