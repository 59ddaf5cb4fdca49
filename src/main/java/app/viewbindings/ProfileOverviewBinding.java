/*
 * Binds the views of profile overview layouts: a grid, a streak display, and title, subtitle and
 * caption texts. Three constructors, for variants 0, 1 and 3, fill the same fields from layouts
 * whose widgets differ. The fields that change type are therefore Object and must be cast
 * according to variant. getRoot casts root back to the root class of that variant.
 */
package app.viewbindings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elravia.elravia.common.view.ExpandableHeightGridView;
import com.elravia.elravia.presentation.dancer.profile.overview.WeekStreakView;

import binding.LayoutBinding;

public final class ProfileOverviewBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    public final Object root;

    /**
     * Holds an AppCompatButton in variant 0, a CardView in variant 1 and an
     * ExpandableHeightGridView in variant 3.
     */
    public final Object gridView;

    /**
     * Holds a RecyclerView in variant 0, an AppCompatImageView in variant 1 and a WeekStreakView
     * in variant 3.
     */
    public final Object streakView;

    public final AppCompatTextView captionView;

    public final AppCompatTextView titleView;

    /**
     * Object because variant 1 passes a plain TextView here while the other variants pass an
     * AppCompatTextView.
     */
    public final Object subtitleView;

    /**
     * Variant 0's root is a NestedScrollView; every other variant's is a ConstraintLayout.
     */
    public View getRoot() {
        // Cases 1 and 2 and the default all cast to ConstraintLayout, which is the root type that
        // variants 1 and 3 store.
        switch (this.variant) {
            case 0:
                return (NestedScrollView) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    public ProfileOverviewBinding(NestedScrollView root, AppCompatButton gridView,
            RecyclerView streakView, AppCompatTextView captionView, AppCompatTextView titleView,
            AppCompatTextView subtitleView) {
        variant = 0;
        this.root = root;
        this.gridView = gridView;
        this.streakView = streakView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }


    public ProfileOverviewBinding(ConstraintLayout root, CardView gridView, AppCompatImageView streakView,
            TextView subtitleView, AppCompatTextView captionView,
            AppCompatTextView titleView) {
        variant = 1;
        this.root = root;
        this.gridView = gridView;
        this.streakView = streakView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.titleView = titleView;
    }

    public ProfileOverviewBinding(ConstraintLayout root, ExpandableHeightGridView gridView,
            AppCompatTextView captionView, AppCompatTextView titleView, AppCompatTextView subtitleView,
            WeekStreakView streakView) {
        // Variant 3 is the only one built with ExpandableHeightGridView and WeekStreakView, and
        // its argument list puts streakView last.
        variant = 3;
        this.root = root;
        this.gridView = gridView;
        this.captionView = captionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.streakView = streakView;
    }

}
