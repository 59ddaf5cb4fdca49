/*
 * Pairs two views, and getRoot returns the first of them; bind builds such a pair from an inflated
 * sign-up footer. Seven constructors, told apart only by their argument types, record variants 0
 * to 6. bind uses the constructor taking a ConstraintLayout and a TextView, so its result is
 * variant 6. Both fields are Object and must be cast according to variant.
 */
package app.viewbindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elravia.elravia.R;

import binding.LayoutBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only two views; the first is the root. The variant is chosen by the argument types.
 */
public final class SignUpFooterBinding implements LayoutBinding {
    // Tells which constructor, and so which layout, built this binding.
    public final int variant;
    public final Object firstView;

    public final Object secondView;

    public static SignUpFooterBinding bind(View view) {
        // A missing child gives null, which leads to the exception below naming the ID; a child of
        // another type would instead fail the cast to TextView.
        TextView next  = ViewBindings.findChildViewById(view, R.id.tv_sign_up_footer_next);
        if (next == null) {
            String  missingId = view.getResources()
              .getResourceName(R.id.tv_sign_up_footer_next);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the given view itself to be a ConstraintLayout, and the two argument
        // types select the variant 6 constructor.
        return new SignUpFooterBinding((ConstraintLayout) view, next);
    }

    /**
     * Variants 0 and 4 both take a LinearLayout root and differ only in the second view, which is
     * a ToggleButton in one and an AppCompatButton in the other.
     */
    public SignUpFooterBinding(LinearLayout firstView, ToggleButton secondView) {
        variant = 0;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SignUpFooterBinding(RecyclerView firstView, RecyclerView secondView) {
        variant = 1;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SignUpFooterBinding(AppCompatTextView firstView, AppCompatTextView secondView) {
        variant = 2;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SignUpFooterBinding(AppCompatEditText firstView, AppCompatEditText secondView) {
        variant = 3;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SignUpFooterBinding(LinearLayout firstView, AppCompatButton secondView) {
        variant = 4;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public SignUpFooterBinding(RadioButton firstView, RadioButton secondView) {
        variant = 5;
        this.firstView = firstView;
        this.secondView = secondView;
    }
    public SignUpFooterBinding(ConstraintLayout firstView, TextView secondView) {
        variant = 6;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public View getRoot() {
        // Every constructor passes a View subclass as firstView, including the RecyclerView,
        // AppCompatEditText and RadioButton variants, so this cast cannot fail.
        return (View) firstView;
    }
}
