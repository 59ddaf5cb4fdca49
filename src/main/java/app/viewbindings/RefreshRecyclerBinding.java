/*
 * Binds a list screen whose root is a SwipeRefreshLayout and which exposes the RecyclerView and a
 * refresh layout as fields.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private final SwipeRefreshLayout rootView;

  /**
   * Takes a ConstraintLayout named root besides the list views. The binding's own root is still
   * the SwipeRefreshLayout rootView, which getRoot returns.
   */
  public RefreshRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
