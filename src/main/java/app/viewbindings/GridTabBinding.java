/*
 * Binds a profile-style layout made of an ExpandableHeightGridView, a TabLayout and two nested
 * bindings for a footer and a filter list, all under one ConstraintLayout root. Callers reach the
 * grid and tabs directly and the included sub-layouts through their own binding objects.
 */
package app.viewbindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.elravia.elravia.common.view.ExpandableHeightGridView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class GridTabBinding implements ViewBinding {
  @NonNull
  public final ExpandableHeightGridView compPartnerGalleryGrid;

  /**
   * A nested binding rather than a view, so the footer's child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final SignUpFooterBinding followUsLayoutCompanyPartnerProfile;

  /**
   * Also a nested binding; the filter list's inner views are read through it rather than from this
   * class.
   */
  @NonNull
  public final FilterBinding listCompanyPartnerProfile;

  @NonNull
  public final TabLayout tabLayoutCompPartnerGalleryAbout;

  private final ConstraintLayout rootView;

  /**
   * The nested bindings arrive already built, because this constructor only stores references and
   * creates nothing.
   */
  public GridTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView compPartnerGalleryGrid,
      @NonNull SignUpFooterBinding followUsLayoutCompanyPartnerProfile,
      @NonNull FilterBinding listCompanyPartnerProfile, @NonNull NestedScrollView nestedScrollView2,
      @NonNull TabLayout tabLayoutCompPartnerGalleryAbout,
      @NonNull TextView tvCompanyPartnerGallery, @NonNull TextView txtAboutCompanyPartner) {
    this.compPartnerGalleryGrid = compPartnerGalleryGrid;
    this.followUsLayoutCompanyPartnerProfile = followUsLayoutCompanyPartnerProfile;
    this.listCompanyPartnerProfile = listCompanyPartnerProfile;
    this.tabLayoutCompPartnerGalleryAbout = tabLayoutCompPartnerGalleryAbout;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
