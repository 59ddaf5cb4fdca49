/*
 * Binds a screen with a ScrollableTabLayout and a RecyclerView, plus two SwipeRefreshLayout
 * fields: myRefresh, which is also the root, and swipeRefreshLayoutTop.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elravia.elravia.common.view.ScrollableTabLayout;

import androidx.viewbinding.ViewBinding;

public final class ScrollableTabRefreshBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout myRefresh;

  @NonNull
  public final RecyclerView listMainRV;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutTop;

  @NonNull
  public final ScrollableTabLayout tabLayoutMain;

  /**
   * The first argument becomes both myRefresh and the root, because this class has no separate
   * rootView field.
   */
  public ScrollableTabRefreshBinding(@NonNull SwipeRefreshLayout myRefresh,
      @NonNull RecyclerView listMainRV, @NonNull SwipeRefreshLayout swipeRefreshLayoutTop,
      @NonNull ScrollableTabLayout tabLayoutMain) {
    this.myRefresh = myRefresh;
    this.listMainRV = listMainRV;
    this.swipeRefreshLayoutTop = swipeRefreshLayoutTop;
    this.tabLayoutMain = tabLayoutMain;
  }

  /**
   * Returns myRefresh, so the root and the myRefresh field are always the same object.
   */
  @Override
  public SwipeRefreshLayout getRoot() {
    return myRefresh;
  }
}
