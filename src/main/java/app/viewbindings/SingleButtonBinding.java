/*
 * Holds a single primary button under a LinearLayout root.
 */
package app.viewbindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton buttonPrimary;

  private final LinearLayout rootView;

  /**
   * Keeps the root and the button as fields. getRoot returns the root typed as LinearLayout, so
   * callers need no cast.
   */
  public SingleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton buttonPrimary, @NonNull AppCompatTextView textcon,
      @NonNull AppCompatTextView textregmess) {
    this.buttonPrimary = buttonPrimary;
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
