/*
 * Binds a pull-to-refresh list whose root is a SwipeRefreshLayout, exposing the list and the swipe
 * layout as fields.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListHeaderBinding implements ViewBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipe;

  private final SwipeRefreshLayout rootView;

  /**
   * Also receives a ConstraintLayout named chatTopBar alongside the list and swipe layout. getRoot
   * returns rootView.
   */
  public SwipeListHeaderBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout chatTopBar, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipe) {
    this.list = list;
    this.swipe = swipe;
    this.rootView = rootView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
