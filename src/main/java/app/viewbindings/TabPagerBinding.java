/*
 * Pairs a ScrollableTabLayout with a ViewPager2 under a ConstraintLayout root, for a tabbed paging
 * screen.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.elravia.elravia.common.view.ScrollableTabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ScrollableTabLayout tabLayoutMainHome;

  @NonNull
  public final ViewPager2 tabPagerDoWhat;

  private final ConstraintLayout rootView;

  /**
   * Only stores the two views and links neither to the other, so the tabs and pages stay
   * independent until a caller connects them.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollableTabLayout tabLayoutMainHome, @NonNull ViewPager2 tabPagerDoWhat) {
    this.tabLayoutMainHome = tabLayoutMainHome;
    this.tabPagerDoWhat = tabPagerDoWhat;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
