/*
 * Holds a RecyclerView, and getRoot returns the ConstraintLayout passed as the first argument.
 */
package app.viewbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

public final class ListBinding implements LayoutBinding {
    public final RecyclerView recyclerView;

    private final ConstraintLayout rootView;

    public ListBinding(ConstraintLayout container, ConstraintLayout container1,
            RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Only the first ConstraintLayout argument becomes the root, so swapping the two would
        // change what getRoot returns.
        this.rootView = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
