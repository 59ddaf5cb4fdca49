/*
 * Binds the views of a collection card item, mainly through inflate. inflate inflates the item
 * layout, optionally attaches it to the parent, looks up a card, a favorite icon and a thumbnail
 * by ID, and then builds variant 2. Four more constructors fill the same Object fields from other
 * layouts with different widget types, so a caller must cast each field according to variant.
 * getRoot casts root back to the root type of that layout.
 */
package app.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.elravia.elravia.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

public final class CollectionCardBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    /**
     * Object because the root is a LinearLayout in variant 0 and a ConstraintLayout in the other
     * variants.
     */
    public final Object root;

    public final Object layout;

    public final Object card;

    public final Object favorite;

    public final Object thumbnail;

    public static CollectionCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
        // Inflating with the parent but with attachToParent false lets the parent's layout params
        // apply without adding the view yet. The flag is honoured by the addView call below, which
        // needs a non-null parent.
        View view  = inflater.inflate(R.layout.item_collection_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast assumes the root element of the layout is a ConstraintLayout; any other type
        // throws ClassCastException here.
        ConstraintLayout root = (ConstraintLayout) view;
        int id;
        // Each lookup stores its ID in id first, so after a break id names the missing view. For
        // example, if the favorite icon is absent, the exception message carries the resource name
        // of iv_item_collection_favorite.
        missingId:{
            id = R.id.cv_item_collection;
            CardView  card = ViewBindings.findChildViewById(view, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.iv_item_collection_favorite;
            AppCompatImageView  favorite = ViewBindings.findChildViewById(view, id);
            if (favorite == null) {
                break missingId;
            }

            id = R.id.iv_item_collection_thumbnail;
            AppCompatImageView  thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail == null) {
                break missingId;
            }

            // The root is passed twice, as root and as layout. This selects the constructor taking
            // two ConstraintLayouts, a CardView and two images, so the result is variant 2.
            return new CollectionCardBinding(root, root, card,
                favorite, thumbnail);
        }
        // Reached only through a break, so id is the ID of the first required view that was not
        // found.
        String  missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    /**
     * Variant 0's root is a LinearLayout; every other variant's is a ConstraintLayout.
     */
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    public CollectionCardBinding(LinearLayout root, AppCompatButton layout,
            AppCompatTextView card, AppCompatTextView favorite, AppCompatTextView thumbnail) {
        variant = 0;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.favorite = favorite;
        this.thumbnail = thumbnail;
    }


    /**
     * Builds variant 3, whose arguments come in a different order: favorite and thumbnail come
     * before card.
     */
    public CollectionCardBinding(ConstraintLayout root, AppCompatButton layout, Group favorite,
            ProgressBar thumbnail, AppCompatTextView card) {
        variant = 3;
        this.root = root;
        this.layout = layout;
        this.favorite = favorite;
        this.thumbnail = thumbnail;
        this.card = card;
    }


    public CollectionCardBinding(ConstraintLayout root, ConstraintLayout layout,
            CardView card, AppCompatImageView favorite, AppCompatImageView thumbnail) {
        variant = 2;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.favorite = favorite;
        this.thumbnail = thumbnail;
    }


    public CollectionCardBinding(ConstraintLayout root, ConstraintLayout layout,
            VideoCardBinding thumbnail, AppCompatTextView card, AppCompatTextView favorite) {
        variant = 1;
        this.root = root;
        this.layout = layout;
        this.thumbnail = thumbnail;
        this.card = card;
        this.favorite = favorite;
    }


    public CollectionCardBinding(ConstraintLayout root, AppCompatImageView layout,
            AppCompatTextView card, AppCompatTextView favorite, AppCompatTextView thumbnail) {
        variant = 4;
        this.root = root;
        this.layout = layout;
        this.card = card;
        this.favorite = favorite;
        this.thumbnail = thumbnail;
    }

}
