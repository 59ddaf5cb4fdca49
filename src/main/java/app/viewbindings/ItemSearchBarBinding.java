/*
 * Holds the views of one search bar row, which the caller finds and passes in, so nothing is
 * looked up here. getRoot returns the ConstraintLayout that was passed in, which lets the row be
 * used wherever a ViewBinding is expected.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.LayoutBinding;

/** The search bar row (item_search_bar): the query field, its layout and the search icon. */
public final class ItemSearchBarBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final TextInputEditText etSearch;
    public final AppCompatImageView ivSearch;
    public final TextInputLayout searchInput;

    public ItemSearchBarBinding(ConstraintLayout root, TextInputEditText etSearch, AppCompatImageView ivSearch,
            TextInputLayout tilSearch) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        // The constructor argument is named tilSearch, but the view is kept as searchInput, so
        // callers read it under that name.
        this.searchInput = tilSearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
