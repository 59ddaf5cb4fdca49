/*
 * Binds a page that shows a WebView with a ProgressBar, plus an image and a confirmation message
 * text, all under a ConstraintLayout root.
 */
package app.viewbindings;

import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final AppCompatImageView ivCepted;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final AppCompatTextView txtCeptedConfirmationMessage;

  /**
   * The WebView is exposed as given. No settings or client are applied here, so callers configure
   * it before loading content.
   */
  @NonNull
  public final WebView webView;

  private final ConstraintLayout rootView;

  /**
   * Stores each view once in a final field, so the binding keeps pointing at these exact views for
   * its whole life.
   */
  public WebPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCepted, @NonNull ProgressBar progressBar1,
      @NonNull AppCompatTextView txtCeptedConfirmationMessage, @NonNull WebView webView) {
    this.ivCepted = ivCepted;
    this.progressBar1 = progressBar1;
    this.txtCeptedConfirmationMessage = txtCeptedConfirmationMessage;
    this.webView = webView;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
