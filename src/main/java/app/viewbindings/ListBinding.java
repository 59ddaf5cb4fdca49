package app.viewbindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

/**
 * recyclerView is the only view this binding exposes.
 */
public final class ListBinding implements LayoutBinding {
    public final RecyclerView recyclerView;

    public ListBinding(ConstraintLayout container, ConstraintLayout container1,
            RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
