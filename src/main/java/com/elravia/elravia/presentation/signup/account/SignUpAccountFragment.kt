/*
 * Runs the account step of sign-up, where the user enters an email, a confirmation of that email
 * and a password, and accepts an agreement with two links. When the view is created, the three
 * fields are refilled from the view model. Text watchers and focus listeners are then attached,
 * each given this fragment. Click listeners tell actions apart by an integer code. Six view model
 * streams are then observed, each with an observer that holds this fragment. The tab, header and
 * tab-index overrides supply the parts that the sign-up base type expects.
 */
package com.elravia.elravia.presentation.signup.account

import account.AccountClickListener
import account.CanSubmitObserver
import account.CompleteEventObserver
import account.EmailFocusListener
import account.ConfirmEmailTextWatcher
import account.EmailFieldErrorObserver
import account.EmailMessageObserver
import account.EmailTextWatcher
import account.ExitEventObserver
import account.FieldFocusListener
import account.PasswordTextWatcher
import account.ValidationErrorObserver
import android.os.Bundle
import android.view.View
import android.widget.TextView
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpAccountBinding
import com.google.android.material.tabs.TabLayout
import com.elravia.elravia.common.viewBinding
import signup.BaseSignUpFragment
import app.glide.linkify

class SignUpAccountFragment :
  BaseSignUpFragment(R.layout.fragment_sign_up_account), FullscreenFragment, OfferListAdapter, SignInExemptFragment {

  /**
   * Fixed at 3 for this step; because it is an override, the value is read through the supertype.
   */
  override val selectedTabIndex: Int
    get() = 3

  override val tabLayout: TabLayout
    get() = bindingView.tlDotIndicators

  /**
   * The header's back and exit views serve as the primary and secondary buttons.
   */
  override val primaryButton: TextView
    get() = bindingView.lSignUpHeader.tvSignUpHeaderBack

  override val secondaryButton: TextView
    get() = bindingView.lSignUpHeader.tvSignUpHeaderExit

  /**
   * Built lazily by the viewBinding delegate, which uses SignUpAccountBinder to bind the
   * fragment's view.
   */
  val bindingView: FragmentSignUpAccountBinding by viewBinding(SignUpAccountBinder)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupTabs()

    bindingView.apply {
      // The footer's secondary button starts disabled. Nothing in this method enables it, so any
      // enabling has to come from the observers registered below.
      lSignUpFooter.tvFooterSecondary.isEnabled = false

      // The fields are filled before any watcher is attached, so restoring saved input does not
      // trigger the text watchers.
      etSignUpAccountEmail.setText(viewModel.emailInput.value)
      etSignUpAccountConfirmEmail.setText(viewModel.confirmEmailInput.value)
      etSignUpAccountPassword.setText(viewModel.passwordInput.value)

      // Makes the two agreement phrases clickable. Each phrase is matched by its localized string
      // and paired with its own click code, and the grey color is passed along with the links.
      tvSignUpAccountAgreement.linkify(
        arrayOf(
          Pair(
            getString(R.string.sign_up_privacy_policy),
            AccountClickListener(this@SignUpAccountFragment, 2)
          ),
          Pair(
            getString(R.string.sign_up_terms_of_service),
            AccountClickListener(this@SignUpAccountFragment, 3)
          )
        ),
        requireContext().getColor(R.color.grey),
      )

      etSignUpAccountEmail.addTextChangedListener(EmailTextWatcher(this@SignUpAccountFragment))
      etSignUpAccountEmail.onFocusChangeListener = EmailFocusListener(this@SignUpAccountFragment, bindingView)
      etSignUpAccountConfirmEmail.addTextChangedListener(ConfirmEmailTextWatcher(this@SignUpAccountFragment))
      // The confirm-email and password fields share one focus listener type and are told apart by
      // codes 0 and 1.
      etSignUpAccountConfirmEmail.onFocusChangeListener =
        FieldFocusListener(this@SignUpAccountFragment, 0)
      etSignUpAccountPassword.addTextChangedListener(PasswordTextWatcher(this@SignUpAccountFragment))
      etSignUpAccountPassword.onFocusChangeListener =
        FieldFocusListener(this@SignUpAccountFragment, 1)

      initClickListeners()

      // Both root containers get code 0, so a tap anywhere on the empty form area takes the same
      // path.
      clSignUpAccount.setOnClickListener(AccountClickListener(this@SignUpAccountFragment, 0))
      clSignUpAccountScrollViewRoot.setOnClickListener(AccountClickListener(this@SignUpAccountFragment, 0))
      lSignUpFooter.tvFooterSecondary.setOnClickListener(AccountClickListener(this@SignUpAccountFragment, 1))
    }

    // Observers are registered only after the fields are filled and the listeners are attached.
    observe(viewModel.emailFieldError, EmailFieldErrorObserver(this))
    observe(viewModel.validationError, ValidationErrorObserver(this))
    observe(viewModel.emailMessage, EmailMessageObserver(this))
    observe(viewModel.canSubmit, CanSubmitObserver(this))
    observe(viewModel.exitEvent, ExitEventObserver(this))
    observe(viewModel.completeEvent, CompleteEventObserver(this))
  }

  // Shows the text, or hides the view when there is none.
  fun setTextOrHide(view: TextView, s: String?) {
    // Null, empty and whitespace-only text all hide the view. For example, "  " gives GONE, which
    // also removes the view's space from the layout.
    if (s == null || s.isBlank()) {
      view.visibility = View.GONE
    } else {
      view.visibility = View.VISIBLE
      view.text = s
    }
  }
}
