/*
 * Gives typed access to a form that has one Material text field, a button and an inner form
 * layout, all under a ConstraintLayout root.
 */
package app.viewbindings;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btViewPlaylist;

  @NonNull
  public final ConstraintLayout clForm;

  /**
   * The editable field itself, so its text is read here. tilEndClassTitle is the Material wrapper
   * around it that shows the hint and any error.
   */
  @NonNull
  public final TextInputEditText tieEndClassTitle;

  @NonNull
  public final TextInputLayout tilEndClassTitle;

  private final ConstraintLayout rootView;

  /**
   * Receives views that were already inflated and found. It does no lookups, so views from another
   * layout would not be detected here.
   */
  public InputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btViewPlaylist, @NonNull ConstraintLayout clForm,
      @NonNull TextInputEditText tieEndClassTitle, @NonNull TextInputLayout tilEndClassTitle,
      @NonNull AppCompatTextView tvViewPlaylist) {
    this.btViewPlaylist = btViewPlaylist;
    this.clForm = clForm;
    this.tieEndClassTitle = tieEndClassTitle;
    this.tilEndClassTitle = tilEndClassTitle;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
