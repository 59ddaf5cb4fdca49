/*
 * Holds an outer ConstraintLayout, a second fixed ConstraintLayout and a RecyclerView as final
 * public fields.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout fixedLayout;

  @NonNull
  public final RecyclerView rvAllRoots;

  public DualLayoutRecyclerBinding(@NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout fixedLayout, @NonNull RecyclerView rvAllRoots) {
    this.mainLayout = mainLayout;
    this.fixedLayout = fixedLayout;
    this.rvAllRoots = rvAllRoots;
  }

  /**
   * Returns mainLayout, the first constructor argument, so the outer layout also serves as the
   * binding root.
   */
  @Override
  public ConstraintLayout getRoot() {
    return mainLayout;
  }
}
