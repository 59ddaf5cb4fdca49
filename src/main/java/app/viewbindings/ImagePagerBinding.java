/*
 * Holds an image view and a ViewPager2 for a sliding image area under a ConstraintLayout root.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

public final class ImagePagerBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final ViewPager2 vpImageSlide;

  private final ConstraintLayout rootView;

  /**
   * Stores the references unchanged and attaches no adapter, so the pager shows no pages until a
   * caller sets one.
   */
  public ImagePagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUserImage, @NonNull ViewPager2 vpImageSlide) {
    this.ivUserImage = ivUserImage;
    this.vpImageSlide = vpImageSlide;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
