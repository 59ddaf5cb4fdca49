/*
 * Binds a detail layout with a TabLayout, a RecyclerView, a gallery heading text and two nested
 * bindings for a footer and a filter list, under one ConstraintLayout root. Callers reach the
 * included sub-layouts through the nested binding objects rather than through plain views.
 */
package app.viewbindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabbedDetailBinding implements ViewBinding {
  /**
   * A nested binding, so the footer's own views are reached through this object's fields.
   */
  @NonNull
  public final SignUpFooterBinding followUsLayoutVenueDetails;

  @NonNull
  public final FilterBinding listVenueTab;

  @NonNull
  public final RecyclerView myVenueRecyclerView;

  @NonNull
  public final TabLayout tabLayoutVenueGalleryAbout;

  @NonNull
  public final TextView tvVenueGallery;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes ten arguments, including a header ImageView and a NestedScrollView. Only the listed
   * fields and the root are assigned here.
   */
  public TabbedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView headerImage,
      @NonNull SignUpFooterBinding followUsLayoutVenueDetails, @NonNull FilterBinding listVenueTab,
      @NonNull RecyclerView myVenueRecyclerView, @NonNull NestedScrollView nestedScrollView3,
      @NonNull TabLayout tabLayoutVenueGalleryAbout, @NonNull TextView tvVenueGallery,
      @NonNull TextView txtAboutVenue, @NonNull TextView txtVenueInfo) {
    this.followUsLayoutVenueDetails = followUsLayoutVenueDetails;
    this.listVenueTab = listVenueTab;
    this.myVenueRecyclerView = myVenueRecyclerView;
    this.tabLayoutVenueGalleryAbout = tabLayoutVenueGalleryAbout;
    this.tvVenueGallery = tvVenueGallery;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
