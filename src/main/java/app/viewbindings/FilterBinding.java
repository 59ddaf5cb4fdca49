/*
 * Holds a LinearLayout root and two text views passed in ready-made; nothing is inflated here.
 */
package app.viewbindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import binding.LayoutBinding;

/** The onboarding intro page: a title above a subtitle. */
public final class FilterBinding implements LayoutBinding {
    public final LinearLayout root;

    public final AppCompatTextView tvOnboardingSubtitle;

    public final AppCompatTextView tvOnboardingTitle;

    /**
     * The subtitle comes before the title in the parameters. Both are AppCompatTextViews, so
     * swapped arguments compile and show each text in the other's place.
     */
    public FilterBinding(LinearLayout root, AppCompatTextView tvOnboardingSubtitle,
            AppCompatTextView tvOnboardingTitle) {
        this.root = root;
        this.tvOnboardingSubtitle = tvOnboardingSubtitle;
        this.tvOnboardingTitle = tvOnboardingTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
