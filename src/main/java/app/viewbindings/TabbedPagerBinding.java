/*
 * Holds a bottom navigation bar, a ScrollableTabLayout and a ViewPager2. The ConstraintLayout
 * passed first is kept privately and returned by getRoot.
 */
package app.viewbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elravia.elravia.common.view.ScrollableTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.LayoutBinding;

public final class TabbedPagerBinding implements LayoutBinding {
    public final BottomNavigationView bottomNav;

    public final ScrollableTabLayout tabs;

    public final ViewPager2 pager;

    private final ConstraintLayout rootView;

    public TabbedPagerBinding(ConstraintLayout container, BottomNavigationView bottomNav,
            ScrollableTabLayout tabs, ViewPager2 pager) {
        this.bottomNav = bottomNav;
        this.tabs = tabs;
        this.pager = pager;
        // Unlike the three child views, which are public fields, the root is private and can be
        // read only through getRoot.
        this.rootView = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
