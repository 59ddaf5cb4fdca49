/*
 * Binds a home-style layout with a TabLayout, a RecyclerView and two nested bindings for a footer
 * and a filter list, under one ConstraintLayout root.
 */
package app.viewbindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedListBinding implements ViewBinding {
  /**
   * A nested binding whose fields hold the footer's own views.
   */
  @NonNull
  public final SignUpFooterBinding followUsLayoutMainHome;

  @NonNull
  public final FilterBinding listMainHome;

  @NonNull
  public final RecyclerView myHomeRecyclerView;

  @NonNull
  public final TabLayout tabLayoutMainHome;

  private final ConstraintLayout rootView;

  /**
   * The nested bindings must already exist when passed in, because the constructor only stores
   * references. The text and scroll views it receives do not become fields.
   */
  public TabbedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SignUpFooterBinding followUsLayoutMainHome, @NonNull FilterBinding listMainHome,
      @NonNull RecyclerView myHomeRecyclerView, @NonNull NestedScrollView nestedScrollView,
      @NonNull TabLayout tabLayoutMainHome, @NonNull TextView tvMarketingRock,
      @NonNull TextView txthelphistory) {
    this.followUsLayoutMainHome = followUsLayoutMainHome;
    this.listMainHome = listMainHome;
    this.myHomeRecyclerView = myHomeRecyclerView;
    this.tabLayoutMainHome = tabLayoutMainHome;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
