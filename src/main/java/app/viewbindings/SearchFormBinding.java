/*
 * Binds a form layout with three editable text fields, a TabLayout with three tab text views, and
 * two nested bindings for a footer and a filter list, all under one ConstraintLayout root. The
 * constructor renames many parameters as it stores them, so field names do not match parameter
 * names. Check the assignments to see which view each field holds.
 */
package app.viewbindings;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clInputConatiner;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final AppCompatEditText tieSignUpEmailForm;

  @NonNull
  public final AppCompatEditText tieSignUpPhoneForm;

  @NonNull
  public final AppCompatEditText tiePreShoutLinkVideo;

  @NonNull
  public final SignUpFooterBinding followUsLayout;

  @NonNull
  public final FilterBinding filterList;

  @NonNull
  public final TabLayout emailLoginTabLayout;

  @NonNull
  public final AppCompatTextView tvEndClassTitle;

  @NonNull
  public final TextView firstTabText;

  @NonNull
  public final TextView secondTabText;

  @NonNull
  public final TextView thirdTabText;

  private final ConstraintLayout rootView;

  /**
   * Takes eighteen views. Most share a type, so a caller that swaps two of them still compiles but
   * binds the wrong views.
   */
  public SearchFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInputLayout, @NonNull ConstraintLayout formLayout,
      @NonNull AppCompatEditText tieInputTitle, @NonNull AppCompatEditText tieInputField,
      @NonNull AppCompatEditText tieInputWebsite, @NonNull SignUpFooterBinding followUsLayout,
      @NonNull FilterBinding filterList, @NonNull NestedScrollView nestedScrollView,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvEndClassTitle,
      @NonNull TextView firstTabText, @NonNull TextView firstTabLabel,
      @NonNull TextView secondTabText, @NonNull TextView secondTabLabel,
      @NonNull TextView thirdTabText, @NonNull TextView thirdTabLabel,
      @NonNull TextView extraLabel) {
    // Stored under a different name from its parameter: clInputLayout goes into clInputConatiner,
    // and the field keeps that spelling.
    this.clInputConatiner = clInputLayout;
    this.formLayout = formLayout;
    // The three edit fields map in order: tieInputTitle to tieSignUpEmailForm, tieInputField to
    // tieSignUpPhoneForm, and tieInputWebsite to tiePreShoutLinkVideo.
    this.tieSignUpEmailForm = tieInputTitle;
    this.tieSignUpPhoneForm = tieInputField;
    this.tiePreShoutLinkVideo = tieInputWebsite;
    this.followUsLayout = followUsLayout;
    this.filterList = filterList;
    // The tabLayout parameter is stored as emailLoginTabLayout.
    this.emailLoginTabLayout = tabLayout;
    this.tvEndClassTitle = tvEndClassTitle;
    this.firstTabText = firstTabText;
    this.secondTabText = secondTabText;
    this.thirdTabText = thirdTabText;
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
