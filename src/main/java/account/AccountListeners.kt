package account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import app.glide.isLongEnough
import app.glide.isValidEmail
import app.utils.KeyboardUtils
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpAccountBinding
import com.elravia.elravia.presentation.signup.account.SignUpAccountFragment
import dialogs.SignUpErrorDialogs
import signup.submitAccountInfo

/**
 * 0: a tap outside the fields hides the keyboard; 1: the footer submits the account;
 * 2: the privacy policy link; 3: the terms of service link.
 */
class AccountClickListener(private val fragment: SignUpAccountFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> KeyboardUtils.hideKeyboard(fragment.requireActivity())
            1 -> fragment.viewModel.run { launchWith { submitAccountInfo() } }
            2 -> fragment.findNavController().navigate(R.id.privacyPolicyFragment)
            else -> fragment.findNavController().navigate(R.id.termsFragment)
        }
    }
}

/** Keeps the typed email in the view model. */
class EmailTextWatcher(private val fragment: SignUpAccountFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.bindingView.tilSignUpAccountEmail.error = null
        fragment.viewModel.emailInput.value = s.toString()
    }
}

/** Keeps the typed confirmation of the email in the view model. */
class ConfirmEmailTextWatcher(private val fragment: SignUpAccountFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.confirmEmailInput.value = s.toString()
    }
}

/** Keeps the typed password in the view model. */
class PasswordTextWatcher(private val fragment: SignUpAccountFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.bindingView.tilSignUpAccountPassword.error = null
        fragment.viewModel.passwordInput.value = s.toString()
    }
}

/** Checks the email when its field loses the focus. */
class EmailFocusListener(
    private val fragment: SignUpAccountFragment,
    private val binding: FragmentSignUpAccountBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        val email = fragment.viewModel.emailInputState
        binding.tilSignUpAccountEmail.error =
            if (email.isEmpty() || email.isValidEmail()) null
            else fragment.getString(R.string.sign_up_account_invalid_email)
    }
}

/** 0: the confirmation of the email, checked against the email; 1: the password. */
class FieldFocusListener(private val fragment: SignUpAccountFragment, private val type: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        if (type == 0) {
            fragment.viewModel.validateEmail()
        } else {
            val password = fragment.viewModel.passwordInputState
            fragment.bindingView.tilSignUpAccountPassword.error =
                if (password.isEmpty() || password.isLongEnough()) null
                else fragment.getString(R.string.sign_in_invalid_password)
        }
    }
}

class EmailFieldErrorObserver(private val fragment: SignUpAccountFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.bindingView.tilSignUpAccountEmail.error = message
    }
}

/** The first failed check of the email confirmation; null clears it. */
class ValidationErrorObserver(private val fragment: SignUpAccountFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        fragment.bindingView.tilSignUpAccountConfirmEmail.error = message
    }
}

class EmailMessageObserver(private val fragment: SignUpAccountFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.setTextOrHide(fragment.bindingView.tvSignUpAccountEmailMessage, message)
    }
}

/** The submit button works only once the form is valid. */
class CanSubmitObserver(private val fragment: SignUpAccountFragment) : (Boolean) -> Unit {
    override fun invoke(canSubmit: Boolean) {
        fragment.bindingView.lSignUpFooter.tvFooterSecondary.isEnabled = canSubmit
    }
}

/** The email is already registered: says so, then leaves the sign-up. */
class ExitEventObserver(private val fragment: SignUpAccountFragment) : (Void?) -> Unit {
    override fun invoke(event: Void?) {
        SignUpErrorDialogs.create(fragment.requireContext()) { _, _ -> fragment.exitToOnboarding() }
    }
}

/** The account exists: on to the subscription. */
class CompleteEventObserver(private val fragment: SignUpAccountFragment) : (Void?) -> Unit {
    override fun invoke(event: Void?) {
        fragment.findNavController().navigate(R.id.action_signUpAccountFragment_to_signUpPaymentFragment)
    }
}
