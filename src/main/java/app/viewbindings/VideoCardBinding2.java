/*
 * Holds an image view, a number text view and a VideoView for a video card layout under a
 * ConstraintLayout root.
 */
package app.viewbindings;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class VideoCardBinding2 implements ViewBinding {
  @NonNull
  public final ImageView listImageView;

  @NonNull
  public final TextView textViewNumberText;

  @NonNull
  public final VideoView videoView;

  private final ConstraintLayout rootView;

  /**
   * Receives two ConstraintLayouts, rootView and root. Only rootView is returned by getRoot, and
   * only the image, number text and video views become fields.
   */
  public VideoCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView listImageView, @NonNull TextView textTxtVenueCapacity,
      @NonNull TextView textViewNumberText, @NonNull VideoView videoView) {
    this.listImageView = listImageView;
    this.textViewNumberText = textViewNumberText;
    this.videoView = videoView;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
