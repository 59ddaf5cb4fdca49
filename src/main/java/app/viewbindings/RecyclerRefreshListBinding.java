/*
 * Gives typed access to a RecyclerView and a SwipeRefreshLayout, with the root view also typed as
 * SwipeRefreshLayout.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private final SwipeRefreshLayout rootView;

  public RecyclerRefreshListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
