/*
 * After each edit, clears the email field's error and stores the text as the sign-in view model's
 * email; the before and on-change callbacks do nothing.
 */
package app.signin

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.databinding.FragmentSignInBinding
import com.elravia.elravia.presentation.signin.SignInFragment

class SignInEmailWatcher(private val binding: FragmentSignInBinding,
                         private val signInFragment: SignInFragment
): TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.emailLayout.error = null
        // A null Editable becomes the text "null" here.
        signInFragment.viewModel.email = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
}
