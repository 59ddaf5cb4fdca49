package app.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import achievements.AchievementsFragment
import classhistory.ClassHistoryFragment
import app.common.events.SingleLiveEvent
import app.favorites.ProfileFavoritesFragment
import app.profile.overview.ProfileOverviewFragment
import app.usecase.ProfileOverviewUseCase
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.ProfileOverview
import presentation.base.BaseViewModel
import watchlist.WatchlistFragment
import kotlin.math.max

/**
 * [ProfileViewModel] manages the logic for displaying user profile data and determining
 * which tabs should be visible based on the user's activity and preferences.
 *
 * It exposes:
 * - [profileOverview]: Core data about the user's profile
 * - [profileTabs]: Dynamically built list of tabs for the profile screen
 * - [selectedTab]: LiveData event for selecting the active tab
 */
open class ProfileViewModel(
    val context: Application,
    val getProfileOverviewUseCase: ProfileOverviewUseCase
) : BaseViewModel() {

    /** LiveData holding the user's profile overview data. */
    val profileOverview = MutableLiveData<ProfileOverview>()
    /**
     * Tabs in display order. Each tab's order keeps its fixed slot 0 to 4 even when an earlier tab
     * is absent, so order is not the list position.
     */
    val profileTabs = MutableLiveData<List<ProfileTab>>()

    /** LiveData used to indicate the tab that should be selected. */
    val selectedTab = SingleLiveEvent<Int>()
    val refreshEvent = SingleLiveEvent<Void>()

    /** Tab index to select once the profile overview has loaded, or -1 for none. */
    var pendingTabIndex: Int = -1

    /**
     * Placed after the property declarations, so the LiveData fields and pendingTabIndex exist
     * before the load starts.
     */
    init {
        // Load the profile overview immediately upon ViewModel creation.
        fetchProfileOverview()
    }

    /**
     * Updates the currently selected tab.
     *
     * Logic accounts for hidden tabs by calculating an offset based on presence conditions.
     *
     * @param fixedIndex The intended tab index before offset adjustment.
     */
    open fun selectTab(fixedIndex: Int) {
        // 0 means the tab is shown and -1 means it is hidden. Slots are the fixed orders 0 to 4.
        val presenceArr = mutableListOf(
            0,    // Profile tab (always exists)
            -1,   // Class History placeholder
            0,    // Achievement tab (always exists)
            -1,   // Favorites placeholder
            -1    // Watchlist placeholder
        )

        // With no overview yet, all three optional tabs count as hidden.
        profileOverview.value?.userOverview?.let { data ->
            if (data.hasClassHistory)
                presenceArr[1] = 0
            if (data.hasFavorites)
                presenceArr[3] = 0
            if (data.hasWatchlist)
                presenceArr[4] = 0
        }

        // Each hidden tab up to the index shifts the position back by one.
        val subList = presenceArr.subList(0, fixedIndex + 1)
        val offset = subList.sum()

        // The lower clamp covers a hidden tab at the start. For example, fixedIndex 1 with class
        // history hidden gives -1 + 1 = 0.
        selectedTab.setValue(max(fixedIndex + offset, 0))
    }

    /**
     * Fetches the user's profile overview and builds the list of tabs
     * based on available data like class history, favorites, etc.
     */
    private fun fetchProfileOverview() {
        launchWith {
            val overview = runIO {
                getProfileOverviewUseCase.getProfileOverview()
            }

            // Build ordered profile tabs based on the user's activity and preferences.
            val tabOrder = mutableListOf<ProfileTab>().apply {
                add(
                    ProfileTab(
                        0,
                        ProfileOverviewFragment::class,
                        context.getString(R.string.sub_nav_profile_overview),
                        "profile_overview"
                    )
                )
                // This uses classesTaken, while selectTab checks hasClassHistory. Both must agree
                // for positions to line up.
                if (overview.userOverview.classesTaken > 0) {
                    add(
                        ProfileTab(
                            1,
                            ClassHistoryFragment::class,
                            context.getString(R.string.sub_nav_class_history),
                            "class_history"
                        )
                    )
                }
                add(
                    ProfileTab(
                        2,
                        AchievementsFragment::class,
                        context.getString(R.string.sub_nav_achievements),
                        "achievements"
                    )
                )
                if (overview.userOverview.hasFavorites) {
                    add(
                        ProfileTab(
                            3,
                            ProfileFavoritesFragment::class,
                            context.getString(R.string.sub_nav_favorites),
                            "favorites"
                        )
                    )
                }
                if (overview.userOverview.hasWatchlist) {
                    add(
                        ProfileTab(
                            4,
                            WatchlistFragment::class,
                            context.getString(R.string.sub_nav_watchlist),
                            "watchlist"
                        )
                    )
                }
            }

            // Tabs are published before the overview, and both are set before the pending
            // selection, so selectTab sees the loaded flags.
            profileTabs.value = tabOrder
            profileOverview.value = overview

            if (pendingTabIndex >= 0) {
                selectTab(pendingTabIndex)
                // Reset so a later load does not reselect the tab.
                pendingTabIndex = -1
            }
        }
    }

    /**
     * Reloads the profile overview without rebuilding the tabs.
     */
    fun refreshProfileOverview() {
        launchWith {
            val overview = runIO {
                getProfileOverviewUseCase.getProfileOverview()
            }
            // Tabs are not rebuilt, so the visible tab set stays as the first load left it.
            profileOverview.value = overview
        }
    }


}
