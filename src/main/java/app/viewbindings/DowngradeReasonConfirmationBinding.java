/*
 * Holds the confirmation page of the downgrade flow: an exit button, a downgrade action and five
 * text lines. The views are taken ready-made through the constructor and kept as fields. The class
 * implements androidx ViewBinding directly, whose only member is getRoot.
 */
package app.viewbindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** The views of fragment_downgrade_reason_confirmation, in the order DowngradeReasonAdapter looks them up. */
public final class DowngradeReasonConfirmationBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final AppCompatButton exitButton;
  @NonNull public final AppCompatTextView downgradeButton;
  @NonNull public final AppCompatTextView text1;
  @NonNull public final AppCompatTextView text2;
  @NonNull public final AppCompatTextView text3;
  @NonNull public final AppCompatTextView text4;
  @NonNull public final AppCompatTextView text5;

  /**
   * Callers pass eleven views by position, eight of them AppCompatTextViews in a row from
   * downgradeButton to text5. The order must match this list exactly, since a slip compiles and
   * binds the wrong text.
   */
  public DowngradeReasonConfirmationBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton exitButton, @NonNull AppCompatTextView downgradeButton,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5, @NonNull View features) {
    this.root = root;
    this.exitButton = exitButton;
    this.downgradeButton = downgradeButton;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
