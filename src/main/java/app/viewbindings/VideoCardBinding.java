/*
 * Binds the views of a video card item: a card, three guidelines, two images, a progress indicator
 * and three text views. inflate inflates the item layout, optionally adds it to the parent and
 * hands the view to bind. bind looks up each required child by ID and builds the variant 2
 * instance; a missing child stops the lookups and throws. Two further constructors, for variants 1
 * and 0, fill the same Object fields from layouts with other widget types, so callers must cast
 * according to variant.
 */
package app.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.elravia.elravia.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCardBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    /**
     * Object because variant 1 has a LinearLayout root, while variants 0 and 2 have a
     * ConstraintLayout root.
     */
    public final Object root;

    /**
     * bind passes the root again here, while variant 1 stores a Barrier and variant 0 an
     * AppCompatButton.
     */
    public final Object layout;

    /**
     * Holds the CardView in variant 2, an image in variant 1 and an edit text in variant 0.
     */
    public final Object card;

    public final Object bottomGuideline;

    public final Object leftGuideline;

    public final Object artistView;

    public final Object styleView;

    public final Object rightGuideline;

    public final Object levelView;

    /**
     * The only field with a concrete type, because every constructor passes an AppCompatTextView
     * here.
     */
    public final AppCompatTextView titleView;

    public final Object durationView;

    /**
     * Holds the LinearProgressIndicator in variant 2, any View in variant 1 and a text view in
     * variant 0.
     */
    public final Object dividerView;

    public static VideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
        // The parent is passed so that its layout params apply, but attaching is left to addView,
        // which runs only when asked and needs a non-null parent.
        View view  = inflater.inflate(R.layout.item_video_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Sharing bind means both newly inflated and already inflated views go through the same
        // required-ID checks.
        return bind(view);
    }

    public static VideoCardBinding bind(View view) {
        // The given view must itself be a ConstraintLayout, or this cast throws before any lookup
        // runs.
        ConstraintLayout root = (ConstraintLayout) view;
        int id;
        // The lookups run in a fixed order and id is updated before each one, so a break leaves id
        // on the first missing view. For example, if the card is present but the bottom guideline
        // is absent, the exception names gl_item_video_card_bottom.
        missingId:{
            id = R.id.cv_item_video;
            // Each result is cast to its declared type, so a child that has the ID but a different
            // class throws ClassCastException instead of taking the missing-view path.
            CardView  card = ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.gl_item_video_card_bottom;
            Guideline  bottomGuideline = ViewBindings.findChildViewById(view, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.gl_item_video_card_left;
            Guideline  leftGuideline = ViewBindings.findChildViewById(view, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.gl_item_video_card_right;
            Guideline  rightGuideline = ViewBindings.findChildViewById(view, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.iv_item_video_bookmark;
            AppCompatImageView  levelView = ViewBindings.findChildViewById(view, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.iv_item_video_thumbnail;
            AppCompatImageView  durationView = ViewBindings.findChildViewById(view, id);
            if (durationView == null) {
                break missingId;
            }

            id = R.id.pi_item_video_progress;
            LinearProgressIndicator  dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tv_item_video_artist_names_and_duration;
            AppCompatTextView  titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_item_video_style_and_level;
            AppCompatTextView  artistView = ViewBindings.findChildViewById(view, id);
            if (artistView == null) {
                break missingId;
            }

            id = R.id.tv_item_video_title;
            AppCompatTextView  styleView = ViewBindings.findChildViewById(view, id);
            if (styleView == null) {
                break missingId;
            }

            // root fills both root and layout, and the argument types match only the constructor
            // taking a CardView and Guidelines, so the result is variant 2.
            return new VideoCardBinding(root, root, card, bottomGuideline,
                leftGuideline, rightGuideline, levelView, durationView, dividerView, titleView,
                artistView, styleView);
        }
        // Reached only by a break, after which id is the ID of the missing view; it is turned into
        // its resource name for the message.
        String  missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ConstraintLayout getRoot() {
        switch (this.variant) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * Variant 1 maps a LinearLayout root, a Barrier, six image views, three text views and a plain
     * View onto the same twelve fields.
     */
    public VideoCardBinding(LinearLayout root, Barrier layout, AppCompatImageView card,
            AppCompatImageView bottomGuideline, AppCompatImageView leftGuideline,
            AppCompatImageView artistView, AppCompatImageView styleView,
            AppCompatImageView rightGuideline, TextView levelView, AppCompatTextView titleView,
            TextView durationView, View dividerView) {
        variant = 1;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.artistView = artistView;
        this.styleView = styleView;
        this.rightGuideline = rightGuideline;
        this.levelView = levelView;
        this.titleView = titleView;
        this.durationView = durationView;
        this.dividerView = dividerView;
    }


    /**
     * Variant 0 holds a ConstraintLayout root, a button, an edit text, a Group, a ScrollView and
     * seven AppCompatTextViews.
     */
    public VideoCardBinding(ConstraintLayout root, AppCompatButton layout, AppCompatEditText card,
            Group bottomGuideline, ScrollView leftGuideline, AppCompatTextView titleView,
            AppCompatTextView artistView, AppCompatTextView styleView,
            AppCompatTextView rightGuideline, AppCompatTextView levelView,
            AppCompatTextView durationView, AppCompatTextView dividerView) {
        variant = 0;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.titleView = titleView;
        this.artistView = artistView;
        this.styleView = styleView;
        this.rightGuideline = rightGuideline;
        this.levelView = levelView;
        this.durationView = durationView;
        this.dividerView = dividerView;
    }

    /**
     * This is the constructor that bind calls. The argument order here, not the field names,
     * decides which found view lands in which field.
     */
    public VideoCardBinding(ConstraintLayout root, ConstraintLayout layout, CardView card,
            Guideline bottomGuideline, Guideline leftGuideline, Guideline rightGuideline,
            AppCompatImageView levelView, AppCompatImageView durationView,
            LinearProgressIndicator dividerView, AppCompatTextView titleView,
            AppCompatTextView artistView, AppCompatTextView styleView) {
        variant = 2;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.bottomGuideline = bottomGuideline;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.levelView = levelView;
        this.durationView = durationView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.artistView = artistView;
        this.styleView = styleView;
    }

}
