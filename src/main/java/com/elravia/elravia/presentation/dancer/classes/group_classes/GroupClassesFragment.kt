/*
 * Shows a header of groups over a paged video grid for one resource, identified by the id, name
 * and type passed as navigation arguments. onViewCreated first stores the argument item in the
 * view model, then builds the header and video adapters, a tab strip mirroring the shared browse
 * tabs, and the refresh, filter and observer hooks. It ends by calling loadVideos. That call
 * applies the filter stored under "group_classes" in the shared FilterViewModel, or a default
 * filter when none is stored. Back presses and tab choices leave through setSelectedTab, which
 * hands a tab index to the previous screen and pops.
 */
package com.elravia.elravia.presentation.dancer.classes.group_classes

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ConcatAdapter
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentGroupClassesBinding
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.common.viewBinding
import app.dispatch.ActionRouter
import app.common.events.debounceWithArg
import app.glide.setFilterLabel
import app.velriro.VideoFilterUiModel
import app.dancer.groupclasses.CategoriesObserver
import app.dancer.groupclasses.CollectionsObserver
import app.dancer.groupclasses.GroupClassesFragmentArgs
import app.dancer.groupclasses.GroupClassesItemDecoration
import app.dancer.groupclasses.GroupClassesViewModel
import app.dancer.groupclasses.GroupHeaderAdapter
import app.dancer.groupclasses.GroupItem
import app.dancer.groupclasses.InitialLoadObserver
import app.dancer.groupclasses.LoadTypeAction
import app.dancer.groupclasses.MessageObserver
import app.dancer.groupclasses.RefreshObserver
import app.dancer.groupclasses.ResourceSelectedHandler
import app.dancer.groupclasses.StylesObserver
import app.dancer.groupclasses.TabSelectionListener
import app.dancer.groupclasses.VideoClickHandler
import app.dancer.groupclasses.VideoSelectionListener
import app.dancer.groupclasses.VideosClearObserver
import app.dancer.groupclasses.VideosObserver
import app.main.FilterViewModel
import app.classes.navigation.BaseClassesGridFragment
import app.classes.navigation.BrowseClassesViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tabs.PostRunnable
import app.tracks.FragmentClickListener
import ixsabex.VideoCardAdapter
import com.elravia.elravia.databinding.FilterBinding

/**
 * Экран групп для выбранного типа
 */
class GroupClassesFragment : BaseClassesGridFragment(R.layout.fragment_group_classes) {

    /**
     * NONE skips lazy synchronization, so this must only be read from the main thread, as every
     * use here is. The value is shared with other screens through Koin's shared view model lookup.
     */
    private val sharedViewModel: FilterViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<FilterViewModel>()
    }
    override val viewModel: GroupClassesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GroupClassesViewModel>()
    }
    /**
     * This resolves against the same classesTab back stack entry as ClassesFragment, so both
     * screens get one instance and agree on the tabs and on getTabIndex.
     */
    val browseViewModel: BrowseClassesViewModel by lazy {
        // ViewModel привязан к графу вкладки classesTab и общий для его экранов
        getViewModel(ownerProducer = { findNavController().getBackStackEntry(R.id.classesTab) })
    }
    val args: GroupClassesFragmentArgs by navArgs()

    private val bindingView: FragmentGroupClassesBinding by viewBinding(FragmentGroupClassesBinding::bind)
    /**
     * It is assigned in onViewCreated, so updateFilterLabel called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var filterBtnView: FilterBinding

    override fun hasHeader() = true
    lateinit var videosAdapter: VideoCardAdapter
    /**
     * The header occupies position 0 of the concatenated list, so with 20 videos the rows are 1 to
     * 20 and the footer is at 21.
     */
    override fun getFooterPosition(): Int = videosAdapter.itemCount + 1
    /**
     * The lambda reads videosAdapter only when invoked, so it can be built before that property is
     * initialized, but it must not run before onViewCreated.
     */
    private val retryAction: () -> Unit = { videosAdapter.retry() }
    override fun getRetryAction() = retryAction
    lateinit var groupHeaderAdapter: GroupHeaderAdapter
    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    override fun loadingDialogHandler(isLoading: Boolean) {
        // The root layout's refreshing indicator doubles as the loading indicator.
        bindingView.root.isRefreshing = isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is bound to the fragment's lifecycle and starts enabled. While the fragment
        // is active, back hands the index of the current resource type to the previous screen
        // instead of doing a plain pop.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setSelectedTab(browseViewModel.getTabIndex(args.resourceType))
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The debounced wrapper is tied to viewLifecycleOwner, so it is rebuilt for each new view.
        onBookmarkClick = debounceWithArg<Video, Boolean>(
            lifecycleOwner = viewLifecycleOwner,
            // устанавливаем действие
            destinationFunction = VideoSelectionListener(this@GroupClassesFragment)
        )

        filterBtnView = FilterBinding.bind(bindingView.root)

        // The state must be set before the header adapter reads it as initialGroupClass.
        viewModel.state = args.run { GroupItem(resourceId, resourceName, resourceType) }

        with(bindingView) {
            groupHeaderAdapter = GroupHeaderAdapter(
                initialGroupClass = viewModel.state,
                onGroupSelected = ResourceSelectedHandler(this@GroupClassesFragment),
                onLoaded = LoadTypeAction(this@GroupClassesFragment)
            )
            videosAdapter = VideoCardAdapter(
                onVideoClick = VideoClickHandler(this@GroupClassesFragment),
                onBookmarkToggle = onBookmarkClick
            )
            videosAdapter.addLoadStateListener(loadStateListener)
            // Putting the header first is what makes getFooterPosition add 1.
            rvGroupClasses.adapter = ConcatAdapter(
                groupHeaderAdapter,
                videosAdapter.withLoadStateFooter(adapter)
            )
            rvGroupClasses.layoutManager = createLayoutManager()
            rvGroupClasses.addItemDecoration(GroupClassesItemDecoration(rvGroupClasses.resources))

            stlGroupClasses.tabLayout.apply {
                // Add tabs
                browseViewModel.tabs.forEach { tabTitle ->
                    addTab(newTab().apply { text = tabTitle.title })
                }
                // The initial tab is selected before TabSelectionListener is added, so neither
                // this selection nor the automatic selection of the first added tab reaches that
                // listener.
                getTabAt(browseViewModel.getTabIndex(args.resourceType))?.select()
                // The runnable is posted to run after the tab layout's pending layout pass.
                post(PostRunnable(this, this@GroupClassesFragment))
                addOnTabSelectedListener(TabSelectionListener(this@GroupClassesFragment))
            }
            root.setOnRefreshListener(ActionRouter(this@GroupClassesFragment))

            (filterBtnView.filterButton as LinearLayout).setOnClickListener(
                FragmentClickListener(this@GroupClassesFragment)
            )

            observe(viewModel.videos, VideosObserver(this@GroupClassesFragment))
            observe(viewModel.navigationEvent, VideosClearObserver(this@GroupClassesFragment))
            observe(browseViewModel.stylesLiveData, StylesObserver(this@GroupClassesFragment))
            observe(
                browseViewModel.collectionsLiveData,
                CollectionsObserver(this@GroupClassesFragment)
            )
            observe(
                browseViewModel.categoriesLiveData,
                CategoriesObserver(this@GroupClassesFragment)
            )
            observe(
                sharedViewModel.errorFilter,
                MessageObserver(this@GroupClassesFragment)
            )
            observe(mainViewModel.logoutEvent, InitialLoadObserver(this@GroupClassesFragment))

            observe(mainViewModel.navigateSettingsEvent, RefreshObserver(this@GroupClassesFragment))
            // Loading starts only after every observer above is registered.
            loadVideos(args.resourceId, args.resourceType)
        }
    }

    /** Передаёт выбранную вкладку предыдущему экрану и возвращается назад */
    fun setSelectedTab(index: Int) {
        // The index is written to the previous entry before the pop, so it is already there when
        // that screen becomes current again. If there is no previous entry or saved state, nothing
        // is written, but the pop still runs.
        val navController = findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("tab_selected", index)
        navController.popBackStack()
    }

    fun loadVideos(resourceId: Int, resourceType: String) {
        val filterUiModel =
            sharedViewModel.getFilterByKey("group_classes")
                ?: VideoFilterUiModel()
        viewModel.applyFilter(
            filterIndex = resourceId,
            resourceType = resourceType,
            videoFilter = filterUiModel.toSearchParams()
        )
    }

    fun updateFilterLabel(filterCount: Int) {
        // This relies on filterBtnView having been bound in onViewCreated.
        filterBtnView.tvVideoFilterLabel.setFilterLabel(filterCount)
    }
}
