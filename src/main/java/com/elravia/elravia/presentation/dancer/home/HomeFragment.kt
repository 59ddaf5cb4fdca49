/*
 * Builds the dancer home screen: a featured-banner pager above a set of horizontal rows of videos,
 * styles, instructors and collections. onViewCreated first assigns the click callbacks, then hands
 * them to the row adapters it creates, attaches each adapter to its RecyclerView, and wires the
 * banner pager to an auto-scroll coroutine and a tab indicator. It then observes the view model.
 * Each homeGeneralInfo emission stops the refresh spinner, shows or hides rows and pushes fresh
 * lists into every adapter, and each bookmark result is patched into the video rows. The callbacks
 * and featuredBannerView are lateinit, so they must be set before the adapters and observers that
 * read them.
 */
package com.elravia.elravia.presentation.dancer.home

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import presentation.base.BaseFragment
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentHomeBinding
import app.viewbindings.ScreenBinding
import com.elravia.elravia.domain.model.Video
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elravia.elravia.common.viewBinding
import dancer.home.DancerHomeViewModel
import dancer.home.FeaturedBannerAdapter
import dancer.home.FeaturedBannerPageListener
import dancer.home.HomeCollectionSelectionHandler
import dancer.home.HomeLinkActions
import dancer.home.HomeStyleSelectionHandler
import dancer.home.HomeTabClickListener
import dancer.home.HorizontalSpacingDecoration
import dancer.home.NavigateCategoryHandler
import dancer.home.NavigateTabHandler
import dancer.home.OpenCategoryHandler
import dancer.home.OpenVideoDetailWithFlag
import dancer.home.OpenVideoDetailHandler
import dancer.home.ReloadDataHandler
import dancer.home.ScaledWidthClickDelegate
import dancer.home.ScaledWidthSelectDelegate
import dancer.home.ScaledWidthTextDelegate
import dancer.home.ScaledWidthVideoDelegate
import dancer.home.ToggleFavoriteAction
import dancer.home.ZoomVideoAdapter
import app.deeplink.DragTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.glide.AutoScrollCoroutine
import refresh.RefreshListener
import app.error.ErrorMessage
import app.model.FavoriteItem
import app.common.events.debounceWithArg
import com.elravia.elravia.domain.model.HomeGeneralInfo
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(R.layout.fragment_home) {
    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentHomeBinding::bind)
    override val viewModel: DancerHomeViewModel by viewModel()

    private lateinit var featuredBannerView: ScreenBinding

    /**
     * Passed to the row adapters. Tablets get smaller values than phones (0.36 against 0.6 here,
     * 0.25 against 0.35 for the secondary ratio). Only the instructor row uses the secondary
     * ratio.
     */
    private val primaryCardRatio = if (isTablet) 0.36 else 0.6
    private val secondaryCardRatio = if (isTablet) 0.25 else 0.35

    lateinit var featuredBannerAdapter: FeaturedBannerAdapter
    private lateinit var styleAdapter: ScaledWidthSelectDelegate
    private lateinit var instructorAdapter: ScaledWidthClickDelegate
    private lateinit var recommendedAdapter: ScaledWidthVideoDelegate
    private lateinit var collectionAdapter: ScaledWidthTextDelegate
    private lateinit var watchlistAdapter: ScaledWidthVideoDelegate
    private lateinit var favoriteAdapter: ScaledWidthVideoDelegate
    private lateinit var popularAdapter: ScaledWidthVideoDelegate
    private lateinit var keepWatchingAdapter: ScaledWidthVideoDelegate
    private lateinit var latestVideoAdapter: ScaledWidthVideoDelegate
    private lateinit var zoomAdapter: ZoomVideoAdapter

    // Disables pull-to-refresh while a horizontal list is being dragged
    private val itemTouchListener = DragTouchListener { enable ->
        binding.swipeRefresh.isEnabled = enable
    }

    /**
     * These are assigned at the top of onViewCreated, before any adapter is built. Reading one
     * while it is still unassigned would throw UninitializedPropertyAccessException.
     */
    private lateinit var onInstructorClick: (Int) -> Unit
    private lateinit var onStyleClick: (Int, String) -> Unit
    private lateinit var onCollectionClick: (Int, String) -> Unit
    private lateinit var onFavoriteStyleClick: (Int, Boolean) -> Unit
    private lateinit var onFavoriteCollectionClick: (Int, Boolean) -> Unit
    private lateinit var onFavoriteInstructorClick: (Int, Boolean) -> Unit
    private lateinit var onZoomRegisterClick: (Int) -> Unit
    private lateinit var onVideoClick: (Video, Boolean) -> Unit
    private lateinit var onBookmarkClick: (Video, Boolean) -> Unit

    /**
     * Builds one debounced listener per favorite type, scoped to the view lifecycle. Each call
     * launches ToggleFavoriteAction for the item id and add/remove flag, so the style, collection
     * and instructor rows share this logic but not a debounce window.
     */
    private fun createFavoriteListener(type: FavoriteItem) =
        debounceWithArg(lifecycleOwner = viewLifecycleOwner) { itemId: Int, shouldAdd: Boolean ->
            viewModel.launchWith(false) { ToggleFavoriteAction(viewModel, shouldAdd, itemId, type)() }
        }

    /**
     * Runs the base handling and then clears the spinner. Without this, a failed pull-to-refresh
     * would keep spinning, because otherwise only a successful homeGeneralInfo emission turns it
     * off.
     */
    override fun errorHandler(error: ErrorMessage) {
        super.errorHandler(error)
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Every row shares the same spacing decoration type and the single itemTouchListener instance.
     * Dragging any row therefore toggles the same swipeRefresh.
     */
    private fun <VH : RecyclerView.ViewHolder> setupRecyclerView(
        rv: RecyclerView,
        adapter: RecyclerView.Adapter<VH>,
        listener: DragTouchListener
    ) {
        rv.adapter = adapter
        rv.addItemDecoration(HorizontalSpacingDecoration(rv.resources))
        rv.addOnItemTouchListener(listener)
    }



    /** Each row shows only when it has items, so an empty list hides the whole row. */
    private fun setHomeViewsVisibility(info: HomeGeneralInfo) {
        // Any empty list hides its whole row. The banner's firstView is shown only for two or more
        // banners: a single banner gives size 1 and is hidden.
        binding.llHomeZoomSection.isVisible = info.zoomVideos.isNotEmpty()
        binding.llHomeKeepWatchingSection.isVisible = info.inProgressVideos.isNotEmpty()
        binding.llHomeWatchlistSection.isVisible = info.watchlistVideos.isNotEmpty()
        binding.llHomeStyleSection.isVisible = info.styles.isNotEmpty()
        binding.llHomeInstructorsSection.isVisible = info.instructors.isNotEmpty()
        binding.llHomeRecommendedSection.isVisible = info.recommendedVideos.isNotEmpty()
        binding.llHomeFavoriteSection.isVisible = info.favoriteInstructorVideos.isNotEmpty()
        binding.llHomeCollectionsSection.isVisible = info.collections.isNotEmpty()
        binding.llHomeLatestVideosSection.isVisible = info.latestVideos.isNotEmpty()
        binding.llHomePopularSection.isVisible = info.popularVideos.isNotEmpty()
        (featuredBannerView.firstView as View).isVisible = info.featuredBanners.size > 1
    }

    /**
     * Order matters here: callbacks, then the banner views, then adapters and RecyclerViews, then
     * the pager setup, and only then the observers that use all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onVideoClick = OpenVideoDetailWithFlag(this)
        // Debounced on the view lifecycle so rapid taps do not send repeated toggleBookmark calls.
        onBookmarkClick = debounceWithArg(lifecycleOwner = viewLifecycleOwner) { video: Video, shouldAdd: Boolean ->
            viewModel.toggleBookmark(video, shouldAdd)
        }
        onZoomRegisterClick = NavigateCategoryHandler(this)
        onInstructorClick = NavigateTabHandler(this)
        onStyleClick = HomeStyleSelectionHandler(this)
        onCollectionClick = HomeCollectionSelectionHandler(this)
        onFavoriteStyleClick = createFavoriteListener(FavoriteItem.Styles)
        onFavoriteCollectionClick = createFavoriteListener(FavoriteItem.Collections)
        onFavoriteInstructorClick = createFavoriteListener(FavoriteItem.Instructors)
        // Looks up the banner tabs and pager inside cl_featured_banner. A missing child throws
        // NullPointerException naming the resource. The ConstraintLayout is passed twice, followed
        // by the tabs and the pager.
        featuredBannerView = binding.root.findViewById<ConstraintLayout>(R.id.cl_featured_banner).run {
            val tabs = ViewBindings.findChildViewById<TabLayout>(this, R.id.tl_featured_banner)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.tl_featured_banner)))
            val pager = ViewBindings.findChildViewById<ViewPager2>(this, R.id.vp_featured_banner)
                ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.vp_featured_banner)))
            ScreenBinding(this, this, tabs, pager)
        }

        binding.swipeRefresh.run {
            // The refresh listener receives both the SwipeRefreshLayout and this fragment.
            setOnRefreshListener(RefreshListener(this, this@HomeFragment))

            setColorSchemeColors(
                ContextCompat.getColor(context, R.color.gradient_primary_start),
                ContextCompat.getColor(context, R.color.gradient_primary_end),
            )
        }
        // The zoom row takes its data through submitList. The other rows are fed by assigning
        // items.
        zoomAdapter = ZoomVideoAdapter(primaryCardRatio, onZoomRegisterClick)
        setupRecyclerView(binding.rvHomeZoomVideos, zoomAdapter, itemTouchListener)


        keepWatchingAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomeKeepWatching, keepWatchingAdapter, itemTouchListener)

        latestVideoAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomeLatestVideos, latestVideoAdapter, itemTouchListener)

        styleAdapter = ScaledWidthSelectDelegate(primaryCardRatio, onStyleClick, onFavoriteStyleClick)
        setupRecyclerView(binding.rvHomeStyle, styleAdapter, itemTouchListener)

        // Uses secondaryCardRatio, unlike every other row. On a phone that is 0.35 against 0.6 for
        // the rest.
        instructorAdapter = ScaledWidthClickDelegate(secondaryCardRatio, onInstructorClick, onFavoriteInstructorClick)
        setupRecyclerView(binding.rvHomeInstructors, instructorAdapter, itemTouchListener)

        watchlistAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomeWatchlist, watchlistAdapter, itemTouchListener)

        recommendedAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomeRecommended, recommendedAdapter, itemTouchListener)

        collectionAdapter = ScaledWidthTextDelegate(primaryCardRatio, onCollectionClick, onFavoriteCollectionClick)
        setupRecyclerView(binding.rvHomeCollections, collectionAdapter, itemTouchListener)

        favoriteAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomeFavorite, favoriteAdapter, itemTouchListener)

        popularAdapter = ScaledWidthVideoDelegate(primaryCardRatio, onVideoClick, onBookmarkClick)
        setupRecyclerView(binding.rvHomePopular, popularAdapter, itemTouchListener)

        // On tablets the banner adapter is told to hide its navigation dots.
        val hideNavigationDots = isTablet
        featuredBannerAdapter = FeaturedBannerAdapter(hideNavigationDots, HomeLinkActions(this))

        (featuredBannerView.thirdView as ViewPager2).run {
            // The adapter must be set before TabLayoutMediator.attach below, which throws
            // IllegalStateException if the ViewPager2 has no adapter.
            adapter = featuredBannerAdapter
            // Launched in viewLifecycleOwner.lifecycleScope, so the auto-scroll is cancelled when
            // the view is destroyed. It does not outlive the pager.
            viewLifecycleOwner.lifecycleScope.launch { AutoScrollCoroutine(this@run, 20000L)() }
            val pageChangeCallback = FeaturedBannerPageListener(this@HomeFragment)
            registerOnPageChangeCallback(pageChangeCallback)

        }
        // The empty configure lambda leaves the tabs without text, so they serve only as one
        // indicator per banner page.
        TabLayoutMediator(featuredBannerView.firstView as TabLayout, featuredBannerView.thirdView as ViewPager2) { _, _ -> }.attach()

        // Each "view all" link passes a different index, 0 to 5, to HomeTabClickListener.
        binding.tvHomeViewAllCollections.setOnClickListener(HomeTabClickListener(this, 4))
        binding.tvHomeViewAllInstructors.setOnClickListener(HomeTabClickListener(this, 3))
        binding.tvHomeViewAllLatest.setOnClickListener(HomeTabClickListener(this, 1))
        binding.tvHomeViewAllStyle.setOnClickListener(HomeTabClickListener(this, 2))
        binding.tvHomeViewAllWatchlist.setOnClickListener(HomeTabClickListener(this, 5))
        binding.tvHomeViewAllZoomVideos.setOnClickListener(HomeTabClickListener(this, 0))
        viewModel.run {
            // Every emission replaces all rows in full, whether the data came from the first load
            // or a refresh.
            homeGeneralInfo.observe(viewLifecycleOwner) { data ->
                binding.swipeRefresh.isRefreshing = false
                setHomeViewsVisibility(data)
                (featuredBannerView.secondView as View).isVisible = data.featuredBanners.isNotEmpty()
                featuredBannerAdapter.banners = data.featuredBanners
                // The banners list is reassigned rather than diffed, so the whole pager is
                // rebound.
                featuredBannerAdapter.notifyDataSetChanged()
                styleAdapter.items = data.styles
                instructorAdapter.items = data.instructors
                zoomAdapter.submitList(data.zoomVideos)
                keepWatchingAdapter.items = data.inProgressVideos
                latestVideoAdapter.items = data.latestVideos
                watchlistAdapter.items = data.watchlistVideos
                recommendedAdapter.items = data.recommendedVideos
                favoriteAdapter.items = data.favoriteInstructorVideos
                popularAdapter.items = data.popularVideos
                collectionAdapter.items = data.collections
            }
            // The same video can sit in several rows, so the result is applied to all six video
            // adapters. The zoom and non-video rows are not touched.
            bookmarkResult.observe(viewLifecycleOwner) { item ->
                keepWatchingAdapter.replaceBookmarkItem(item)
                watchlistAdapter.replaceBookmarkItem(item)
                recommendedAdapter.replaceBookmarkItem(item)
                popularAdapter.replaceBookmarkItem(item)
                latestVideoAdapter.replaceBookmarkItem(item)
                favoriteAdapter.replaceBookmarkItem(item)
            }

            // Video detail events are routed to OpenVideoDetailHandler through the base observe
            // helper.
            observe(videoDetail, OpenVideoDetailHandler(this@HomeFragment))
        }
        mainViewModel.run {
            // A home navigation event from the shared main view model triggers ReloadDataHandler,
            // and countState changes are handled by OpenCategoryHandler.
            observe(mainViewModel.navigateHomeEvent ,ReloadDataHandler(this@HomeFragment ))
            observe(countState, OpenCategoryHandler(this@HomeFragment) )
        }
    }
}
