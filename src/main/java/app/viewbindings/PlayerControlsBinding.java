/*
 * Binds the player control overlay. bind looks up each required child under a given root by id and
 * builds a binding only when all of them are found. The fields expose the playback, cast and
 * caption views under descriptive names. A failed lookup stops the search and throws an exception
 * naming the first absent id, so a caller gets either a complete binding or an exception. The root
 * must be a ConstraintLayout, because bind casts it.
 */
package app.viewbindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.mediarouter.app.MediaRouteButton;

import com.elravia.cli_player.timebar.CLITimeBar;
import com.elravia.elravia.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The field names differ from the constructor's parameter names, which follow the layout ids, and
 * the constructor maps one set onto the other.
 */
public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPlayerEndClass;

  @NonNull
  public final ImageButton fastForwardButton;

  /**
   * The progress bar found at exo_progress, typed as CLITimeBar so that its own methods can be
   * called without a cast.
   */
  @NonNull
  public final CLITimeBar timeBar;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final ImageButton fullScreenButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton speedButton;

  /**
   * A ToggleButton rather than an ImageButton, so it carries a checked state that callers can read
   * or set.
   */
  @NonNull
  public final ToggleButton volumeToggle;

  @NonNull
  public final LinearLayout castContainer;

  @NonNull
  public final MediaRouteButton castRouteButton;

  @NonNull
  public final AppCompatTextView artistText;

  @NonNull
  public final AppCompatTextView styleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Takes one argument per view found by bind, in the order bind passes them. Keep both lists in
   * step when a view is added or removed: many parameters share a type, so a swapped pair would
   * still compile.
   */
  public PlayerControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPlayerEndClass,
      @NonNull ConstraintLayout videoTandAControlLayout,
      @NonNull ImageButton exoFfwd,
      @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay,
      @NonNull LinearLayout exoPlayerController, @NonNull TextView exoPosition,
      @NonNull CLITimeBar exoProgress, @NonNull ImageButton exoRew,
      @NonNull Guideline glPlayerLeft, @NonNull Guideline glPlayerRight,
      @NonNull ImageButton ibPlayerFlip, @NonNull ImageButton ibPlayerFullScreen,
      @NonNull ImageButton ibPlayerSetting, @NonNull ImageButton ibPlayerSpeed,
      @NonNull ToggleButton ibPlayerVolume, @NonNull LinearLayout llCastPlayerView,
      @NonNull MediaRouteButton mrbChromeCast,
      @NonNull AppCompatTextView tvCastDesciption, @NonNull AppCompatTextView tvCastTitle,
      @NonNull AppCompatTextView tvPlayerArtistNamesAndDuration,
      @NonNull AppCompatTextView tvPlayerStyleAndLevel,
      @NonNull AppCompatTextView tvPlayerTitle) {
    this.rootView = rootView;
    this.btnPlayerEndClass = btnPlayerEndClass;
    // Parameters named after layout ids are stored under descriptive names. For example, exoFfwd
    // becomes fastForwardButton and exoRew becomes rewindButton.
    this.fastForwardButton = exoFfwd;
    this.timeBar = exoProgress;
    this.rewindButton = exoRew;
    this.flipButton = ibPlayerFlip;
    this.fullScreenButton = ibPlayerFullScreen;
    this.settingsButton = ibPlayerSetting;
    this.speedButton = ibPlayerSpeed;
    this.volumeToggle = ibPlayerVolume;
    this.castContainer = llCastPlayerView;
    this.castRouteButton = mrbChromeCast;
    this.artistText = tvPlayerArtistNamesAndDuration;
    this.styleText = tvPlayerStyleAndLevel;
    this.titleText = tvPlayerTitle;
  }

  /**
   * Builds a binding from an inflated control layout. ViewBindings.findChildViewById searches the
   * descendants of rootView but not rootView itself. If rootView is not a ConstraintLayout, the
   * casts throw ClassCastException.
   */
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // For example, if exo_play is absent, the lookups from btn_player_end_class through exo_pause
    // succeed and id is set to exo_play's id. The null check then breaks out and the exception
    // names that id. No later id is looked up.
    missingId: {
      id = R.id.btn_player_end_class;
      AppCompatTextView btnPlayerEndClass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlayerEndClass == null) {
        break missingId;
      }

      // The root also serves as the control layout, so the same ConstraintLayout goes to the
      // constructor twice.
      ConstraintLayout videoTandAControlLayout = (ConstraintLayout) rootView;

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_player_controller;
      LinearLayout exoPlayerController = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerController == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      // The layout must declare CLITimeBar at exo_progress. Any other class at that id fails this
      // cast with ClassCastException.
      CLITimeBar exoProgress = (CLITimeBar) ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      id = R.id.gl_player_left;
      Guideline glPlayerLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glPlayerLeft == null) {
        break missingId;
      }

      id = R.id.gl_player_right;
      Guideline glPlayerRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glPlayerRight == null) {
        break missingId;
      }

      id = R.id.ib_player_flip;
      ImageButton ibPlayerFlip = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPlayerFlip == null) {
        break missingId;
      }

      id = R.id.ib_player_full_screen;
      ImageButton ibPlayerFullScreen = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPlayerFullScreen == null) {
        break missingId;
      }

      id = R.id.ib_player_setting;
      ImageButton ibPlayerSetting = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPlayerSetting == null) {
        break missingId;
      }

      id = R.id.ib_player_speed;
      ImageButton ibPlayerSpeed = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.ib_player_volume;
      // The view at this id must be a ToggleButton, or the cast throws.
      ToggleButton ibPlayerVolume = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (ibPlayerVolume == null) {
        break missingId;
      }

      id = R.id.ll_cast_player_view;
      LinearLayout llCastPlayerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCastPlayerView == null) {
        break missingId;
      }

      id = R.id.mrb_chrome_cast;
      MediaRouteButton mrbChromeCast = (MediaRouteButton) ViewBindings.findChildViewById(rootView, id);
      if (mrbChromeCast == null) {
        break missingId;
      }

      id = R.id.tv_cast_desciption;
      AppCompatTextView tvCastDesciption = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastDesciption == null) {
        break missingId;
      }

      id = R.id.tv_cast_title;
      AppCompatTextView tvCastTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCastTitle == null) {
        break missingId;
      }

      id = R.id.tv_player_artist_names_and_duration;
      AppCompatTextView tvPlayerArtistNamesAndDuration =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerArtistNamesAndDuration == null) {
        break missingId;
      }

      id = R.id.tv_player_style_and_level;
      AppCompatTextView tvPlayerStyleAndLevel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerStyleAndLevel == null) {
        break missingId;
      }

      id = R.id.tv_player_title;
      AppCompatTextView tvPlayerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of these arguments is null.
      return new PlayerControlsBinding((ConstraintLayout) rootView, btnPlayerEndClass,
          videoTandAControlLayout, exoFfwd, exoPause, exoPlay, exoPlayerController, exoPosition,
          exoProgress, exoRew, glPlayerLeft, glPlayerRight, ibPlayerFlip, ibPlayerFullScreen,
          ibPlayerSetting, ibPlayerSpeed, ibPlayerVolume, llCastPlayerView,
          mrbChromeCast, tvCastDesciption, tvCastTitle, tvPlayerArtistNamesAndDuration,
          tvPlayerStyleAndLevel, tvPlayerTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message carries the view's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same root object that bind received and cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
