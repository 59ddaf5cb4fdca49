/*
 * Holds the picker page of the downgrade flow: an exit button, five fixed reason rows, a free-text
 * input with its label group, and a submit action, all passed in ready-made through the
 * constructor.
 */
package app.viewbindings;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/** The views of fragment_downgrade_reason_picker, in the order DowngradeReasonAdapter looks them up. */
public final class DowngradeReasonPickerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final AppCompatButton exitButton;
  @NonNull public final AppCompatEditText otherReasonInput;
  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
   * together rather than one view.
   */
  @NonNull public final Group otherLabel;
  /**
   * A text view acting as the submit action, not an AppCompatButton like exitButton.
   */
  @NonNull public final AppCompatTextView submitButton;
  @NonNull public final AppCompatTextView reasonOne;
  @NonNull public final AppCompatTextView reasonTwo;
  @NonNull public final AppCompatTextView reasonThree;
  @NonNull public final AppCompatTextView reasonFour;
  @NonNull public final AppCompatTextView reasonFive;

  /**
   * Thirteen views are passed by position, eight of them AppCompatTextViews in a row from
   * submitButton to title, so argument order alone decides which text becomes which reason.
   */
  public DowngradeReasonPickerBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton exitButton,
      @NonNull AppCompatEditText otherReasonInput, @NonNull Group otherLabel, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView submitButton, @NonNull AppCompatTextView reasonOne,
      @NonNull AppCompatTextView reasonTwo, @NonNull AppCompatTextView reasonThree,
      @NonNull AppCompatTextView reasonFour, @NonNull AppCompatTextView reasonFive,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title) {
    this.root = root;
    this.exitButton = exitButton;
    this.otherReasonInput = otherReasonInput;
    this.otherLabel = otherLabel;
    this.submitButton = submitButton;
    this.reasonOne = reasonOne;
    this.reasonTwo = reasonTwo;
    this.reasonThree = reasonThree;
    this.reasonFour = reasonFour;
    this.reasonFive = reasonFive;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
