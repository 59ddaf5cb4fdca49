/*
 * Holds a ViewPager2 and the ConstraintLayout around it, and getRoot returns a FrameLayout as the
 * root.
 */
package app.viewbindings;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import binding.LayoutBinding;

public final class PagerBinding implements LayoutBinding {
    public final ConstraintLayout container;

    public final ViewPager2 pager;

    private final FrameLayout rootView;

    public PagerBinding(FrameLayout root, ConstraintLayout container, ViewPager2 pager) {
        this.container = container;
        this.pager = pager;
        // The FrameLayout argument, not container, is the root that getRoot hands out.
        this.rootView = root;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
