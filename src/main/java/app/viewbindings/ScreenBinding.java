/*
 * Gathers a root and three views for several small screens that share the shape of a container
 * holding three widgets. Seven constructors accept different widget types and number themselves 0
 * to 6 in variant; the argument types decide at compile time which constructor runs. Because of
 * this, root and the three view fields are Object and a caller must cast them according to
 * variant. getRoot casts root back to LinearLayout or ConstraintLayout depending on variant.
 */
package app.viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.LayoutBinding;

public final class ScreenBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    public final Object root;

    /**
     * Holds a button in variants 0 to 2, a text input in 3, a ConstraintLayout in 4, an ImageView
     * in 5 and a RecyclerView in 6.
     */
    public final Object secondView;

    /**
     * Holds a text view in most variants, but variant 3 stores an image view and variant 4 a
     * TabLayout.
     */
    public final Object firstView;

    /**
     * Variant 2 stores a RecyclerView here, 3 a TextInputLayout and 4 a ViewPager2; the other
     * variants store a text view.
     */
    public final Object thirdView;

    /**
     * Variants 1 and 2 have a LinearLayout root; the others a ConstraintLayout.
     */
    public View getRoot() {
        switch (this.variant) {
            case 1:
            case 2:
                return (LinearLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    public ScreenBinding(LinearLayout root, AppCompatButton secondView,
            AppCompatTextView firstView, AppCompatTextView thirdView) {
        variant = 1;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }


    /**
     * Unlike the other constructors, this one takes thirdView before firstView, so arguments must
     * be passed in this order to land in the right fields.
     */
    public ScreenBinding(LinearLayout root, AppCompatButton secondView,
            RecyclerView thirdView, AppCompatTextView firstView) {
        variant = 2;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }


    public ScreenBinding(ConstraintLayout root, AppCompatButton secondView, AppCompatTextView firstView,
            AppCompatTextView thirdView) {
        variant = 0;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    public ScreenBinding(ConstraintLayout root, TextInputEditText secondView,
            AppCompatImageView firstView, TextInputLayout thirdView) {
        variant = 3;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    public ScreenBinding(ConstraintLayout root, ConstraintLayout secondView,
            TabLayout firstView, ViewPager2 thirdView) {
        variant = 4;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }
    /**
     * Declared with plain ImageView and TextView, so it also accepts their AppCompat subclasses.
     */
    public ScreenBinding(ConstraintLayout root, ImageView secondView, TextView firstView,
            TextView thirdView) {
        variant = 5;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    public ScreenBinding(ConstraintLayout root, RecyclerView secondView, AppCompatTextView firstView,
            AppCompatTextView thirdView) {
        variant = 6;
        this.root = root;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

}
