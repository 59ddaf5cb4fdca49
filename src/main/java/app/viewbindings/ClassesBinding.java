/*
 * Holds the profile overview's classes row as a root plus six text views, all passed in
 * ready-made; nothing is inflated or looked up here.
 */
package app.viewbindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

/** The classes row of the profile overview (item_profile_classes). */
public final class ClassesBinding implements LayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView tvProfileClassHours;
    public final AppCompatTextView tvProfileClassHoursLabel;
    public final AppCompatTextView tvProfileClassesOverview;
    public final AppCompatTextView tvProfileClassesTaken;
    public final AppCompatTextView tvProfileClassesTakenLabel;
    public final AppCompatTextView tvProfileViewFullHistory;

    /**
     * Six AppCompatTextView parameters follow the root in a row, so the caller's argument order
     * alone ties each field to its view. A swap still compiles and fills the wrong text.
     */
    public ClassesBinding(ConstraintLayout root, AppCompatTextView tvProfileClassHours,
            AppCompatTextView tvProfileClassHoursLabel, AppCompatTextView tvProfileClassesOverview,
            AppCompatTextView tvProfileClassesTaken, AppCompatTextView tvProfileClassesTakenLabel,
            AppCompatTextView tvProfileViewFullHistory) {
        this.root = root;
        this.tvProfileClassHours = tvProfileClassHours;
        this.tvProfileClassHoursLabel = tvProfileClassHoursLabel;
        this.tvProfileClassesOverview = tvProfileClassesOverview;
        this.tvProfileClassesTaken = tvProfileClassesTaken;
        this.tvProfileClassesTakenLabel = tvProfileClassesTakenLabel;
        this.tvProfileViewFullHistory = tvProfileViewFullHistory;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that was passed in, typed as such so callers need no
        // cast.
        return root;
    }
}
