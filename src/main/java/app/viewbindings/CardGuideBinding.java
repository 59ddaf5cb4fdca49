/*
 * Holds direct references to the views of a card layout with an image, a title, a subtitle, a
 * caption and a button, so callers can read them as fields instead of looking them up. Two
 * constructors fill the same fields from two layouts that use different widget types, and each
 * records its number in variant. getRoot returns the ConstraintLayout passed as the first
 * argument.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.LayoutBinding;

public final class CardGuideBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    public final ConstraintLayout root;

    /**
     * Typed Object because variant 0 stores an AppCompatTextView here and variant 1 an
     * AppCompatButton, so callers must cast it according to variant.
     */
    public final Object button;

    public final ConstraintLayout container;

    /**
     * Also Object: it holds an AppCompatTextView in variant 0 and a Guideline in variant 1.
     */
    public final Object guideline;

    public final AppCompatImageView image;

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView caption;

    public ConstraintLayout getRoot() {
        // Both branches return the same field, so the result does not depend on variant.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public CardGuideBinding(ConstraintLayout root, AppCompatTextView title,
            ConstraintLayout container, CardView card, Guideline guide,
            AppCompatImageView image, AppCompatTextView subtitle,
            AppCompatTextView caption, AppCompatTextView button,
            AppCompatTextView guideline) {
        variant = 0;
        this.root = root;
        this.title = title;
        this.container = container;
        this.image = image;
        this.subtitle = subtitle;
        this.caption = caption;
        this.button = button;
        this.guideline = guideline;
    }

    public CardGuideBinding(ConstraintLayout root, AppCompatButton button,
            ConstraintLayout container, CardView card, Guideline guide,
            Guideline guideline, AppCompatImageView image, AppCompatTextView title,
            AppCompatTextView subtitle, AppCompatTextView caption) {
        variant = 1;
        this.root = root;
        this.button = button;
        this.container = container;
        this.guideline = guideline;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

}
