package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import t4.a_2;

/**
 * A list and its swipe container. srlSwipeContainer1 is the refresh layout passed as its own
 * argument, separate from rootView.
 */
public final class SwipeListBinding2 implements a_2 {
  @NonNull
  public final RecyclerView rvListContainer1;

  @NonNull
  public final SwipeRefreshLayout srlSwipeContainer1;

  public SwipeListBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView rvListContainer1, @NonNull SwipeRefreshLayout srlSwipeContainer1) {
    this.rvListContainer1 = rvListContainer1;
    this.srlSwipeContainer1 = srlSwipeContainer1;
  }
}
