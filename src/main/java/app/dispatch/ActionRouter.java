/*
 * Routes callbacks from a navigation bar, a tab layout mediator, swipe-to-refresh and billing
 * purchase updates to one screen or component chosen at construction. Each constructor stores a
 * fixed kind code and the object to act on. Every callback then switches on that code, casts
 * target back to the expected type and calls into it or its view model. An instance must only be
 * registered where its kind is handled, because a mismatched target makes the cast throw
 * ClassCastException. Both fields are final, so an instance's routing never changes after
 * construction.
 */
package app.dispatch;

import achievements.AchievementsFragment;

import android.util.Log;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingResult;

import dancer.categories.CategoriesFragment;

import classhistory.ClassHistoryFragment;

import collections.CollectionsFragment;

import com.elravia.elravia.presentation.billing.BillingClientLifecycle;
import com.elravia.elravia.presentation.dancer.classes.ClassesFragment;
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment;
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment;
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.favorites.ProfileFavoritesFragment;

import kotlin.jvm.internal.Intrinsics;

import app.instructor.InstructorsFragment;

import java.util.List;

import ixsabex.IxsaBexFragment;

import app.classes.navigation.ClassTab;

import app.styles.StylesFragment;

import app.tracks.TrackSelectionDialog;

import watchlist.WatchlistFragment;

/**
 * Shared callback implementation for many listener types; {@link #kind} selects the target and behaviour.
 */
public final class ActionRouter implements NavigationBarView.OnItemSelectedListener,
        TabLayoutMediator.TabConfigurationStrategy, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by exactly one constructor and used to pick the branch in each callback: 0 for a
     * NavController, 12 for the profile editor, and 4 to 11 and 13 to 15 for refreshable screens.
     */
    public final int kind;

    /**
     * Stored untyped; its runtime class must match kind, because each branch casts it without
     * checking.
     */
    public final Object target;

    /**
     * For kind 0 the navigation library resolves the item against the NavController's graph and
     * its result is returned. Any other kind passes the item id to the profile editor's main view
     * model.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (kind) {
            case 0: {
                final NavController navController = (NavController) target;
                // The Kotlin runtime checks fail immediately if the target or item is null,
                // instead of failing later inside navigation.
                Intrinsics.checkNotNullParameter(navController, "$navController");
                Intrinsics.checkNotNullParameter(menuItem, "item");
                return NavigationUI.onNavDestinationSelected(menuItem, navController);
            }
            // Returning false tells the navigation bar not to show this item as selected.
            default: {
                final EditProfileFragment fragment = (EditProfileFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(menuItem, "item");
                fragment.getMainViewModel().navigateTo(menuItem.getItemId());
                return false;
            }
        }
    }

    /**
     * Most branches write null into a view-model holder as a trigger with no payload. The others
     * call a method on the view model directly.
     */
    @Override
    public final void onRefresh() {
        switch (kind) {
            case 4: {
                final CategoriesFragment fragment = (CategoriesFragment) target;
                CategoriesFragment.Companion companion = CategoriesFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getRefreshEvents().setValue(null);
                return;
            }
            case 5: {
                final CollectionsFragment fragment = (CollectionsFragment) target;
                CollectionsFragment.Companion companion = CollectionsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getRefreshEvent().setValue(null);
                return;
            }
            case 6: {
                final GroupClassesFragment f1fragment = (GroupClassesFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(f1fragment, "this$0");
                // Unlike the other branches, this one calls clearNavigation rather than a load or
                // event method.
                f1fragment.getViewModel().clearNavigation();
                return;
            }
            case 7: {
                final InstructorsFragment fragment = (InstructorsFragment) target;
                InstructorsFragment.Companion companion = InstructorsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getCompletionEvents().setValue(null);
                return;
            }
            case 8: {
                final IxsaBexFragment fragment = (IxsaBexFragment) target;
                IxsaBexFragment.Companion companion = IxsaBexFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getBookmarkResult().setValue(null);
                return;
            }
            case 9: {
                final StylesFragment fragment = (StylesFragment) target;
                StylesFragment.Companion companion = StylesFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getFavoriteState().setValue(null);
                return;
            }
            case 10: {
                final AchievementsFragment f10fragment = (AchievementsFragment) target;
                AchievementsFragment.Companion companion = AchievementsFragment.Companion;
                Intrinsics.checkNotNullParameter(f10fragment, "this$0");
                // The returned value is discarded; the call is made only for its effect.
                f10fragment.getViewModel().getProfileAchievements();
                return;
            }
            case 11: {
                final ClassHistoryFragment fragment = (ClassHistoryFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().getBookmarkEvents().setValue(null);
                return;
            }
            case 13: {
                final ProfileFavoritesFragment f13fragment = (ProfileFavoritesFragment) target;
                Intrinsics.checkNotNullParameter(f13fragment, "this$0");
                f13fragment.getViewModel().loadFavorites();
                return;
            }
            case 14: {
                final WatchlistFragment f14fragment = (WatchlistFragment) target;
                Intrinsics.checkNotNullParameter(f14fragment, "this$0");
                f14fragment.getViewModel().refresh();
                return;
            }
            // Reached for kind 15 and for every code without its own case, including 0 to 3 and
            // 12, all of which are cast to ScheduleFragment here. The router must therefore only
            // be a refresh listener for kinds 4 to 11 and 13 to 15.
            default: {
                final ScheduleFragment f15fragment = (ScheduleFragment) target;
                Intrinsics.checkNotNullParameter(f15fragment, "this$0");
                f15fragment.getViewModel().loadZoomClasses();
                return;
            }
        }
    }

    /**
     * Names each tab from the ClassesFragment view model's tab list and ignores kind. With three
     * tabs, positions 0 to 2 get their ClassTab titles, while position 3 or higher leaves the tab
     * without text instead of throwing IndexOutOfBoundsException.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ClassesFragment fragment = (ClassesFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (position < fragment.getViewModel().getTabs().size()) {
            tab.setText(((ClassTab) fragment.getViewModel().getTabs().get(position)).getTitle());
        }
    }

    /**
     * Logs the code and debug message for every result before deciding whether to forward anything
     * to BillingClientLifecycle.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        BillingClientLifecycle lifecycle = (BillingClientLifecycle) target;
        Intrinsics.checkNotNullParameter(lifecycle, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        final int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.d(">>> BillingLifecycle", "onPurchasesUpdated: " + responseCode + " " + debugMessage);
        // Code 0 means OK and 1 means the user cancelled. OK with a non-null list is passed on,
        // while OK with a null list and a cancellation are dropped. Any other code, e.g. 7, goes
        // to the error handler.
        if (responseCode != 0) {
            if (responseCode != 1) {
                lifecycle.onBillingErrorResponse(responseCode);
            }
        } else if (list != null) {
            lifecycle.onPurchasesUpdated(list);
        }
    }

    /**
     * Each constructor sets kind to a distinct value from 0 to 15 and keeps its argument as
     * target, so the argument's static type decides the routing.
     */
    public ActionRouter(NavController navController) {
        kind = 0;
        target = navController;
    }

    public ActionRouter(TrackSelectionDialog trackSelectionDialog) {
        kind = 1;
        target = trackSelectionDialog;
    }

    public ActionRouter(BillingClientLifecycle billingClientLifecycle) {
        kind = 2;
        target = billingClientLifecycle;
    }

    public ActionRouter(ClassesFragment classesFragment) {
        kind = 3;
        target = classesFragment;
    }

    public ActionRouter(CategoriesFragment categoriesFragment) {
        kind = 4;
        target = categoriesFragment;
    }

    public ActionRouter(CollectionsFragment collectionsFragment) {
        kind = 5;
        target = collectionsFragment;
    }

    public ActionRouter(GroupClassesFragment groupClassesFragment) {
        kind = 6;
        target = groupClassesFragment;
    }

    public ActionRouter(InstructorsFragment instructorsFragment) {
        kind = 7;
        target = instructorsFragment;
    }

    public ActionRouter(IxsaBexFragment ixsaBexFragment) {
        kind = 8;
        target = ixsaBexFragment;
    }

    public ActionRouter(StylesFragment stylesFragment) {
        kind = 9;
        target = stylesFragment;
    }

    public ActionRouter(AchievementsFragment achievementsFragment) {
        kind = 10;
        target = achievementsFragment;
    }

    public ActionRouter(ClassHistoryFragment classHistoryFragment) {
        kind = 11;
        target = classHistoryFragment;
    }

    public ActionRouter(EditProfileFragment editProfileFragment) {
        kind = 12;
        target = editProfileFragment;
    }

    public ActionRouter(ProfileFavoritesFragment profileFavoritesFragment) {
        kind = 13;
        target = profileFavoritesFragment;
    }

    public ActionRouter(WatchlistFragment watchlistFragment) {
        kind = 14;
        target = watchlistFragment;
    }

    public ActionRouter(ScheduleFragment scheduleFragment) {
        kind = 15;
        target = scheduleFragment;
    }
}
