package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elravia.cli_player.CLIPlayerView;
import com.elravia.cli_player.views.DoubleTapToSeekOverlay;
import com.google.android.exoplayer2.ui.PlayerControlView;

import androidx.viewbinding.ViewBinding;

/**
 * Groups the CLIPlayerView, ExoPlayer's PlayerControlView and the DoubleTapToSeekOverlay as three
 * public final fields. They are set once in the constructor and none is checked for null.
 */
public final class PlayerOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleTapToSeekOverlay doubleTapOverlay;

  @NonNull
  public final PlayerControlView playerControlView;

  @NonNull
  public final CLIPlayerView playerView;

  public PlayerOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleTapToSeekOverlay doubleTapOverlay,
      @NonNull PlayerControlView playerControlView, @NonNull CLIPlayerView playerView) {
    this.rootView = rootView;
    this.doubleTapOverlay = doubleTapOverlay;
    this.playerControlView = playerControlView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
