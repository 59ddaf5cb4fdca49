/*
 * Bundles a see-more button, an inner ConstraintLayout and a RecyclerView from one layout, with
 * getRoot returning the outer ConstraintLayout.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton buttonSeeMoreDoAllC3;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RecyclerView recyclerView3;

  /**
   * Kept private and reached only through getRoot, which keeps the root apart from the public
   * child fields.
   */
  private final ConstraintLayout rootView;

  /**
   * Each field is final and set once here, so the binding points at the same view objects for its
   * whole life.
   */
  public ButtonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonSeeMoreDoAllC3, @NonNull ConstraintLayout constraintLayout3,
      @NonNull RecyclerView recyclerView3, @NonNull AppCompatTextView vwwwwwwhy) {
    this.buttonSeeMoreDoAllC3 = buttonSeeMoreDoAllC3;
    this.constraintLayout3 = constraintLayout3;
    this.recyclerView3 = recyclerView3;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
