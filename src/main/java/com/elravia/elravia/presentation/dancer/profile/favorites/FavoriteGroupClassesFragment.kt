/*
 * Shows a paged grid of favourite group-class videos for one resource, whose id, name and type
 * come from the navigation arguments, under a header that lets the user pick another resource,
 * inside a profile-style screen with tabs and a bottom nav. onViewCreated stacks the header
 * adapter and the video adapter in one ConcatAdapter, builds the tabs, registers listeners and
 * observers, then asks GroupClassesViewModel for videos filtered by the shared "group_classes"
 * filter. Most callbacks are separate classes given this fragment, so they reach back through its
 * public members such as videosAdapter, loadVideos and popWithSelectedTab. Leaving by back press
 * writes the tab index into the previous entry's SavedStateHandle before popping.
 */
package com.elravia.elravia.presentation.dancer.profile.favorites

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.elravia.elravia.databinding.FilterBinding
import app.classes.navigation.BaseClassesGridFragment
import app.velriro.VideoFilterUiModel
import app.common.events.debounceWithArg
import app.dancer.groupclasses.GroupClassesItemDecoration
import app.dancer.groupclasses.GroupClassesViewModel
import app.dancer.groupclasses.GroupHeaderAdapter
import app.dancer.groupclasses.GroupItem
import app.favorites.FavoriteBrowseClassesViewModel
import app.favorites.FavoriteGroupClassesFragmentArgs
import app.favorites.FavoriteGroupClassesListener
import app.favorites.CategoriesObserver
import app.favorites.CollectionsObserver
import app.favorites.ReloadObserver
import app.favorites.RefreshObserver
import app.favorites.ResourceSelectionListener
import app.favorites.ResultObserver
import app.favorites.StylesObserver
import app.favorites.TabSelectionListener
import app.favorites.TypeDataLoader
import app.favorites.VideoClickListener
import app.favorites.VideoFavoriteListener
import app.favorites.VideoListBinder
import app.favorites.VideosResetObserver
import app.glide.setFilterLabel
import app.main.FilterViewModel
import app.tabs.SelectTabRunnable
import app.tracks.FragmentClickListener
import com.elravia.elravia.databinding.FragmentFavoriteGroupClassesBinding
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.domain.model.Video
import ixsabex.VideoCardAdapter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoriteGroupClassesFragment : BaseClassesGridFragment(
    R.layout.fragment_favorite_group_classes
) {

    private val sharedViewModel: FilterViewModel by sharedViewModel()
    val favoritesViewModel: FavoriteBrowseClassesViewModel by viewModel()
    override val viewModel: GroupClassesViewModel by viewModel()
    private val bindingView by viewBinding(FragmentFavoriteGroupClassesBinding::bind)
    val navArgs by navArgs<FavoriteGroupClassesFragmentArgs>()

    private lateinit var filterBtnView: FilterBinding
    lateinit var videosAdapter: VideoCardAdapter
    lateinit var groupHeaderAdapter: GroupHeaderAdapter
    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    override fun hasHeader() = true
    /**
     * The header row sits ahead of the videos, so with 10 loaded videos the footer is at position
     * 11.
     */
    override fun getFooterPosition(): Int = videosAdapter.itemCount + 1
    override fun getRetryAction(): () -> Unit = { videosAdapter.retry() }

    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.srlFavoriteGroupClasses.isRefreshing = isLoading
    }

    // Tab index depends on whether the user has class history.
    val selectedTabIndex: Int get() = if (navArgs.hasClassHistory) 3 else 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it only handles back presses while
        // the fragment is at least started; it returns with the favourites tab index instead of a
        // plain pop.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popWithSelectedTab(selectedTabIndex)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built here because it is bound to viewLifecycleOwner, which exists only once the view
        // does; it must be ready before videosAdapter takes it.
        onBookmarkClick = debounceWithArg<Video, Boolean>(
            lifecycleOwner = viewLifecycleOwner,
            destinationFunction = VideoFavoriteListener(this)
        )
        // The filter button views live inside this fragment's own layout, so they are bound from
        // the same root.
        filterBtnView = FilterBinding.bind(bindingView.root)

        // Set before the header adapter is built, since the header reads viewModel.state as its
        // starting group.
        viewModel.state = GroupItem(
            id = navArgs.resourceId,
            name = navArgs.resourceName,
            type = navArgs.resourceType
        )

        groupHeaderAdapter = GroupHeaderAdapter(
            initialGroupClass = viewModel.state,
            onGroupSelected = ResourceSelectionListener(this),
            onLoaded = TypeDataLoader(this)
        )

        videosAdapter = VideoCardAdapter(
            onVideoClick = VideoClickListener(this),
            onBookmarkToggle = onBookmarkClick
        ).apply { addLoadStateListener(loadStateListener) }

        bindingView.rvFavoriteGroupClasses.apply {
            // The header comes first and the videos follow, with the load-state footer from the
            // base class's adapter, reached through the label so that RecyclerView's own adapter
            // property is not used.
            adapter = ConcatAdapter(groupHeaderAdapter, videosAdapter.withLoadStateFooter(this@FavoriteGroupClassesFragment.adapter))
            layoutManager = createLayoutManager()
            addItemDecoration(GroupClassesItemDecoration(resources))
        }

        // Making group 0 non-checkable leaves no bottom nav item shown as selected.
        bindingView.favoriteFakeBottomNav.menu.setGroupCheckable(0, false, true)

        val tabLayout = bindingView.stlFavoriteGroupClasses.tabLayout
        // Tab names are built once and kept in the view model.
        val tabNames = favoritesViewModel.names
        // The list is filled only when empty, so a recreated view does not add the names twice.
        // Its order matches selectedTabIndex: with class history it is Overview 0, History 1,
        // Achievements 2, Favorites 3; without it, Favorites is 2.
        if (tabNames.isEmpty()) {
            val context = favoritesViewModel.context
            tabNames.add(context.getString(R.string.sub_nav_profile_overview))
            if (navArgs.hasClassHistory) {
                tabNames.add(context.getString(R.string.sub_nav_class_history))
            }
            tabNames.add(context.getString(R.string.sub_nav_achievements))
            tabNames.add(context.getString(R.string.sub_nav_favorites))
            if (navArgs.hasWatchlist) {
                tabNames.add(context.getString(R.string.sub_nav_watchlist))
            }
        }
        // Only the first tab added is selected; the favourites tab is selected after the loop.
        tabNames.forEach { name ->
            tabLayout.addTab(tabLayout.newTab().apply { text = name }, tabLayout.tabCount == 0)
        }
        tabLayout.getTabAt(selectedTabIndex)?.select()
        // Posted so it runs after the tab layout has been laid out.
        tabLayout.post(SelectTabRunnable(tabLayout, this))

        tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        // The same listener class serves refresh and bottom nav, told apart by the second
        // argument, 0 here and 1 below.
        bindingView.srlFavoriteGroupClasses.setOnRefreshListener(FavoriteGroupClassesListener(this, 0))

        filterBtnView.filterButton.setOnClickListener(FragmentClickListener(this))

        bindingView.favoriteFakeBottomNav.setOnItemSelectedListener(FavoriteGroupClassesListener(this, 1))

        observe(viewModel.videos, VideoListBinder(this))
        observe(viewModel.navigationEvent, VideosResetObserver(this))
        observe(favoritesViewModel.stylesLiveData, StylesObserver(this))
        observe(favoritesViewModel.collectionsLiveData, CollectionsObserver(this))
        observe(favoritesViewModel.categoriesLiveData, CategoriesObserver(this))
        observe(sharedViewModel.errorFilter, ResultObserver(this))
        observe(mainViewModel.logoutEvent, ReloadObserver(this))
        observe(mainViewModel.navigateSettingsEvent, RefreshObserver(this))

        // Starts the first load for the resource given in the navigation arguments.
        loadVideos(navArgs.resourceId, navArgs.resourceType)
    }

    fun loadVideos(id: Int, type: String) {
        // Falls back to a default VideoFilterUiModel when no filter is stored under this key.
        val filter = sharedViewModel.getFilterByKey("group_classes") ?: VideoFilterUiModel()
        viewModel.applyFilter(id, type, filter.toSearchParams())
    }

    fun popWithSelectedTab(selectedPosition: Int) {
        val navController = findNavController()
        // Set the tab position on the previous fragment's SavedStateHandle.
        navController.previousBackStackEntry?.savedStateHandle?.set("profile_tab_selected", selectedPosition)
        navController.popBackStack()
    }

    /**
     * The count is passed on to setFilterLabel, which sets the filter button's label from it.
     */
    fun updateFilterLabel(value: Int) {
        filterBtnView.tvVideoFilterLabel.setFilterLabel(value)
    }
}
