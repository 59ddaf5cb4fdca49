/*
 * Holds a RecyclerView and a SwipeRefreshLayout under a SwipeRefreshLayout root.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final SwipeRefreshLayout swipe1;

  private final SwipeRefreshLayout rootView;

  /**
   * Assigns each final field once, so list1 and swipe1 always refer to the views passed here.
   */
  public SwipeRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView list1, @NonNull SwipeRefreshLayout swipe1) {
    this.list1 = list1;
    this.swipe1 = swipe1;
    this.rootView = rootView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
