/*
 * Holds typed references to an action panel's views under a ConstraintLayout root, so callers
 * reach its button and indicator text through fields instead of looking each view up by id.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout actionPanel;

  @NonNull
  public final AppCompatButton tvActionPanel;

  @NonNull
  public final AppCompatTextView tvActionPanelIndicator;

  /**
   * Stores the views it is given without searching for or checking them, so the caller must pass
   * views from the matching layout.
   */
  public ActionPanelBinding(@NonNull ConstraintLayout actionPanel,
      @NonNull AppCompatButton tvActionPanel, @NonNull AppCompatTextView tvActionPanelIndicator,
      @NonNull AppCompatTextView tvActionPanelLabel) {
    this.actionPanel = actionPanel;
    this.tvActionPanel = tvActionPanel;
    this.tvActionPanelIndicator = tvActionPanelIndicator;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return actionPanel;
  }
}
