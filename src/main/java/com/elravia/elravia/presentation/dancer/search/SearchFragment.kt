/*
 * A search screen that stacks several sections in one grid RecyclerView through a ConcatAdapter.
 * From top to bottom, these are a search bar, styles, collections, instructors, courses, a result
 * header and a paged video list. Click and favourite callbacks are built first and passed into the
 * adapters. Paging load states are fed back into the view model's error and loading values. Each
 * stream from the search view model, the shared filter view model and the main view model's reload
 * event is bound to an observer object that receives this fragment.
 */
package com.elravia.elravia.presentation.dancer.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import com.elravia.elravia.R
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.databinding.FragmentSearchBinding
import com.elravia.elravia.domain.model.Video
import app.search.ui.CollectionFilterHandler
import app.search.ui.CollectionsAdapter
import app.search.ui.CollectionsObserver
import app.search.ui.CoursesObserver
import app.search.ui.FilterLabelObserver
import app.search.ui.FilterVisibilityObserver
import app.search.ui.HeaderSpanSizeLookup
import app.search.ui.InstructorClickHandler
import app.search.ui.InstructorsAdapter
import app.search.ui.InstructorsObserver
import app.search.ui.PerformSearchAction
import app.search.ui.QueryChangeHandler
import app.search.ui.RefreshVideosAction
import app.search.ui.ResultCountObserver
import app.search.ui.SearchBarAdapter
import app.search.ui.SearchHeaderAdapter
import app.search.ui.SearchVideoFlagOpener
import app.search.ui.SearchVideoOpener
import app.search.ui.SearchViewModel
import app.search.ui.SectionMarginItemDecoration
import app.search.ui.StyleFilterHandler
import app.search.ui.StylesAdapter
import app.search.ui.StylesObserver
import app.search.ui.VideoClickHandler
import app.search.ui.VideoListObserver
import app.search.ui.VideoScrollListener
import app.search.ui.VideosAdapter
import app.search.ui.VideosReloadObserver
import app.main.FilterViewModel
import app.tracks.FragmentClickListener
import app.common.events.debounceWithArg
import ixsabex.VideoCardAdapter
import presentation.base.BaseFragment
import spotifyplaylist.HideKeyboardTouchListener
import com.elravia.elravia.databinding.FilterBinding
import app.error.ErrorMessage
import app.search.ui.ToggleFavoriteCoroutine
import app.model.FavoriteItem
import loadstate.HeaderAdapter
import com.elravia.elravia.common.viewBinding
import presentation.base.KeyboardScreen
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The filter view model is a shared view model, so its state is shared with other screens of the
 * same host.
 */
class SearchFragment : BaseFragment(R.layout.fragment_search), KeyboardScreen {

    val bindingView by viewBinding(FragmentSearchBinding::bind)
    override val viewModel: SearchViewModel by viewModel()
    val filterViewModel: FilterViewModel by sharedViewModel()

    /**
     * These callbacks are lateinit and assigned at the start of onViewCreated, before any adapter
     * receives them.
     */
    private lateinit var onFavoriteStyleClick: (Int, Boolean) -> Unit
    private lateinit var onFavoriteInstructorClick: (Int, Boolean) -> Unit
    private lateinit var onFavoriteCollectionClick: (Int, Boolean) -> Unit
    private lateinit var onInstructorClick: (Int) -> Unit
    private lateinit var onStyleClick: (Int, String) -> Unit
    private lateinit var onCollectionClick: (Int, String) -> Unit
    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    lateinit var styleAdapter: StylesAdapter
    lateinit var instructorAdapter: InstructorsAdapter
    lateinit var collectionAdapter: CollectionsAdapter
    lateinit var courseAdapter: VideosAdapter
    lateinit var videosAdapter: VideoCardAdapter
    lateinit var filterBtnView: FilterBinding
    lateinit var resultHeaderAdapter: SearchHeaderAdapter

    /**
     * An error is taken from the combined refresh state, and loading is taken from the source
     * refresh state. If the error's message is null, an empty message is posted.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        val error = (it.refresh as? LoadState.Error)?.error
        if (error != null) {
            // The error is always reported with code 0 and a null third argument, because paging
            // failures carry no response code here.
            viewModel.error.value =
                ErrorMessage.WithCode(0, ErrorResponse(error.message ?: ""), null)
        }
        viewModel.isLoading.value = it.source.refresh is LoadState.Loading
    }

    /**
     * Every favourite toggle goes through debounceWithArg, which is bound to the view's lifecycle.
     * It then launches ToggleFavoriteCoroutine with launchWith(false), passing the item id, its
     * current favourite flag and the item type.
     */
    private fun createFavoriteListener(type: FavoriteItem): (Int, Boolean) -> Unit {
        return debounceWithArg(lifecycleOwner = viewLifecycleOwner) { id: Int, isFavorite: Boolean ->
            viewModel.launchWith(false) {
                ToggleFavoriteCoroutine(
                    viewModel,
                    isFavorite,
                    id,
                    type
                ).invoke(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters here: these lambdas must exist before the adapters below are
        // constructed, because the adapters receive them as values.
        onFavoriteStyleClick = createFavoriteListener(FavoriteItem.Styles)
        onFavoriteInstructorClick = createFavoriteListener(FavoriteItem.Instructors)
        onFavoriteCollectionClick = createFavoriteListener(FavoriteItem.Collections2)
        onInstructorClick = InstructorClickHandler(this)
        // Bookmark taps are debounced like favourite toggles, and one callback serves both the
        // course list and the paged video cards.
        onBookmarkClick = debounceWithArg(
            lifecycleOwner = viewLifecycleOwner,
            destinationFunction = VideoClickHandler(this)
        )
        onStyleClick = StyleFilterHandler(this)
        onCollectionClick = CollectionFilterHandler(this)

        // The filter button is bound from the existing contentLayout and is not inflated. It
        // starts hidden.
        filterBtnView = FilterBinding.bind(bindingView.contentLayout)

        (filterBtnView.filterButton as LinearLayout).isVisible = false

        // Styles, collections and courses use 2 columns on a tablet and 1 on a phone. Instructors
        // use 5 and 3 instead.
        val styleSpanCount = if (isTablet) 2 else 1
        val instructorSpanCount = if (isTablet) 5 else 3
        styleAdapter = StylesAdapter(styleSpanCount, onStyleClick, onFavoriteStyleClick)
        instructorAdapter = InstructorsAdapter(
            instructorSpanCount,
            onInstructorClick,
            onFavoriteInstructorClick
        )
        collectionAdapter = CollectionsAdapter(styleSpanCount, onCollectionClick,onFavoriteCollectionClick)
        courseAdapter = VideosAdapter(styleSpanCount, SearchVideoFlagOpener(this), onBookmarkClick)
        resultHeaderAdapter = SearchHeaderAdapter()
        videosAdapter = VideoCardAdapter(SearchVideoOpener(this), onBookmarkClick)
        // This listener keeps the view model's error and isLoading values in step with the paging
        // adapter's load states.
        videosAdapter.addLoadStateListener(loadStateListener)
        val headerAdapter = HeaderAdapter(RefreshVideosAction(this))
        // The search bar gets the view model's current searchQuery, plus separate handlers for
        // submitting a search and for text changes.
        val searchAdapter = SearchBarAdapter(viewModel.searchQuery, PerformSearchAction(this), QueryChangeHandler(this))
        // Argument order sets the on-screen order. withLoadStateHeader puts headerAdapter before
        // the paged videos and drives it from their prepend load state.
        val concatAdapter = ConcatAdapter(
            searchAdapter,
            styleAdapter,
            collectionAdapter,
            instructorAdapter,
            courseAdapter,
            resultHeaderAdapter,
            videosAdapter.withLoadStateHeader(headerAdapter)
        )
        bindingView.recyclerView.adapter = concatAdapter
        // The grid's total span count is styleSpanCount, so a phone has 1 column and a tablet has
        // 2. HeaderSpanSizeLookup sets per-row widths within that total.
        bindingView.recyclerView.layoutManager = GridLayoutManager(bindingView.recyclerView.context, styleSpanCount).apply {
            // The lookup gets the load-state header, the whole ConcatAdapter and this layout
            // manager, so it can tell which section a position belongs to.
            spanSizeLookup = HeaderSpanSizeLookup(headerAdapter, concatAdapter, this)
        }
        bindingView.recyclerView.addItemDecoration(SectionMarginItemDecoration(bindingView.recyclerView.context.resources))
        bindingView.recyclerView.addOnScrollListener(VideoScrollListener(this))
        // A touch on the footer goes to HideKeyboardTouchListener.
        bindingView.footerLayout.setOnTouchListener(HideKeyboardTouchListener(this))
        (filterBtnView.filterButton as LinearLayout).setOnClickListener(FragmentClickListener(this))

        // Each stream has its own observer class, and each observer receives this fragment.
        with(viewModel) {
            observe(styles, StylesObserver(this@SearchFragment))
            observe(collections, CollectionsObserver(this@SearchFragment))
            observe(instructors, InstructorsObserver(this@SearchFragment))
            observe(popularVideos, VideoListObserver(this@SearchFragment))
            observe(videoList, CoursesObserver(this@SearchFragment))
            observe(headingResource, ResultCountObserver(this@SearchFragment))
            observe(filterVisibility, FilterVisibilityObserver(this@SearchFragment))
        }
        // Empty-filter state comes from the shared filter view model and not from the search view
        // model.
        with(filterViewModel) {
            observe(emptyFilter, FilterLabelObserver(this@SearchFragment))
        }

        // The main view model's reload event is observed here so that the video list can be
        // reloaded from outside this screen.
        observe(mainViewModel.reloadEvent, VideosReloadObserver(this))
    }

}
