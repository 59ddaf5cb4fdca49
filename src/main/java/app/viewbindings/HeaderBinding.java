/*
 * Wraps the assignments header, whose whole layout is one AppCompatTextView; inflate builds it and
 * can add it to parent.
 */
package app.viewbindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.elravia.elravia.R;

import binding.LayoutBinding;

/** The assignments list's header row: one static title. */
public final class HeaderBinding implements LayoutBinding {
    public final AppCompatTextView root;

    /**
     * Inflates item_assignments_header. parent must be non-null when attachToParent is true.
     */
    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps the returned view as
        // the text view itself; inflating with attach set to true would return the parent instead.
        View view  = inflater.inflate(R.layout.item_assignments_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast requires the root of item_assignments_header to be an AppCompatTextView.
        return new HeaderBinding((AppCompatTextView) view);
    }

    public HeaderBinding(AppCompatTextView root) {
        this.root = root;
    }

    public AppCompatTextView getRoot() {
        return root;
    }
}
