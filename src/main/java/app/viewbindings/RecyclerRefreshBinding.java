/*
 * Holds a RecyclerView together with a SwipeRefreshLayout for a pull-to-refresh list, with a
 * SwipeRefreshLayout as the binding root.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private final SwipeRefreshLayout rootView;

  /**
   * rootView and refreshLayout are separate parameters of the same type. getRoot returns rootView,
   * while callers reach the refresh control through refreshLayout.
   */
  public RecyclerRefreshBinding(@NonNull SwipeRefreshLayout rootView,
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
