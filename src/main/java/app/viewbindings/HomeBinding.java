/*
 * Holds the views of a home screen: a pull-to-refresh layout that is also the root, a bottom
 * navigation bar, a RecyclerView list and a second refresh layout.
 */
package app.viewbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.LayoutBinding;

public final class HomeBinding implements LayoutBinding {
    public final SwipeRefreshLayout refreshLayout;

    public final BottomNavigationView navigation;

    public final RecyclerView list;

    public final SwipeRefreshLayout secondaryRefreshLayout;
    public HomeBinding(SwipeRefreshLayout refreshLayout, BottomNavigationView navigation,
            ConstraintLayout primaryContainer,
            RecyclerView list, SwipeRefreshLayout secondaryRefreshLayout) {
        this.refreshLayout = refreshLayout;
        this.navigation = navigation;
        this.list = list;
        this.secondaryRefreshLayout = secondaryRefreshLayout;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        // The root is the first constructor argument, not secondaryRefreshLayout, so callers that
        // need the other refresh layout must read that field.
        return refreshLayout;
    }
}
