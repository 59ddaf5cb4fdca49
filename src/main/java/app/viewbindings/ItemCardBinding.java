/*
 * Builds a card binding for one of three layouts through a shared inflate that takes the layout
 * and three child ids. inflate looks up the children in a fixed order and stops at the first one
 * that is missing, throwing with that id's resource name. Otherwise it wraps the root and the
 * three children. The constructor is private, so the three inflate* methods are the only way in.
 */
package app.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravia.elravia.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The card of a style, an instructor or a category: a thumbnail, a title and a favourite heart. Each
 * kind has its own layout, whose root and heart ids tell the adapters which was tapped.
 */
public final class ItemCardBinding implements LayoutBinding {
    public final ConstraintLayout root;

    public final AppCompatImageView thumbnail;

    public final AppCompatTextView title;

    public final AppCompatImageView favorite;

    private ItemCardBinding(ConstraintLayout root, AppCompatImageView thumbnail, AppCompatTextView title,
            AppCompatImageView favorite) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.title = title;
        this.favorite = favorite;
    }

    public static ItemCardBinding inflateStyle(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, R.layout.item_style_card,
                R.id.iv_item_style_thumbnail, R.id.tv_item_style_title, R.id.iv_item_style_favorite);
    }

    public static ItemCardBinding inflateInstructor(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, R.layout.item_instructor_card,
                R.id.iv_item_instructor_thumbnail, R.id.tv_item_instructor_title, R.id.iv_item_instructor_favorite);
    }

    public static ItemCardBinding inflateCategory(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, R.layout.item_category_card,
                R.id.iv_item_category_thumbnail, R.id.tv_item_category_title, R.id.iv_item_category_favorite);
    }

    private static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
            int layout, int thumbnailId, int titleId, int favoriteId) {
        // Inflated with attach set to false and added by hand, so view stays the card root that
        // the ConstraintLayout cast below needs. The view is already in parent if a later lookup
        // throws.
        View view = inflater.inflate(layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is set before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId: {
            id = thumbnailId;
            AppCompatImageView thumbnail = ViewBindings.findChildViewById(view, id);
            if (thumbnail == null) {
                // break leaves the labelled block and skips the return, landing on the error path
                // below.
                break missingId;
            }
            id = titleId;
            AppCompatTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }
            id = favoriteId;
            AppCompatImageView favorite = ViewBindings.findChildViewById(view, id);
            if (favorite == null) {
                break missingId;
            }
            return new ItemCardBinding((ConstraintLayout) view, thumbnail, title, favorite);
        }
        // Example: in inflateCategory with no title view, id is R.id.tv_item_category_title, and
        // the message ends with its full resource name, which ends in id/tv_item_category_title.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
