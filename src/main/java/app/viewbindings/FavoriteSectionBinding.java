package app.viewbindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LayoutBinding;

/**
 * A section of a list: a header above a nested grid. variant tells the layouts apart (favourites,
 * search sections, live classes).
 */
public final class FavoriteSectionBinding implements LayoutBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final AppCompatTextView header;

    public FavoriteSectionBinding(ConstraintLayout root, RecyclerView recyclerView, AppCompatTextView header,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.recyclerView = recyclerView;
        this.header = header;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
