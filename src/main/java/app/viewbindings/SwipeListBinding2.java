/*
 * Holds a RecyclerView and a SwipeRefreshLayout for a swipe-to-refresh list, with a
 * SwipeRefreshLayout as the root.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeListBinding2 implements ViewBinding {
  @NonNull
  public final RecyclerView rvListContainer1;

  @NonNull
  public final SwipeRefreshLayout srlSwipeContainer1;

  private final SwipeRefreshLayout rootView;

  /**
   * Stores the three references as given. The root and the swipe container are separate
   * parameters, and getRoot returns only rootView.
   */
  public SwipeListBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvListContainer1, @NonNull SwipeRefreshLayout srlSwipeContainer1) {
    this.rvListContainer1 = rvListContainer1;
    this.srlSwipeContainer1 = srlSwipeContainer1;
    this.rootView = rootView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
