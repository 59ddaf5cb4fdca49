/*
 * Holds a RecyclerView and a SwipeRefreshLayout, and returns that refresh layout as the root.
 */
package app.viewbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import binding.LayoutBinding;

public final class SwipeListBinding implements LayoutBinding {
    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public SwipeListBinding(SwipeRefreshLayout refreshLayout, ConstraintLayout container,
            RecyclerView recyclerView,
            SwipeRefreshLayout root) {
        this.recyclerView = recyclerView;
        // The fourth argument, not the first, is stored as refreshLayout, so it is what getRoot
        // returns.
        this.refreshLayout = root;
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
