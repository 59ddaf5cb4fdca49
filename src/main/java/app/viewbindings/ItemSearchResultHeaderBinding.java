/*
 * Wraps a header row made of a layout and a single text view, passed in ready to use. It also
 * keeps an int chosen by whoever builds it.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

/** A one-line list header (item_search_result_header); variant tells the lists apart. */
public final class ItemSearchResultHeaderBinding implements LayoutBinding {
    /**
     * Set once in the constructor and never read here; code that builds or reads the binding
     * decides what each value means.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final AppCompatTextView textView;

    public ItemSearchResultHeaderBinding(ConstraintLayout root, AppCompatTextView textView, int variant) {
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
