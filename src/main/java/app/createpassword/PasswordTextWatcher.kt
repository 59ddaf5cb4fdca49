/*
 * Keeps the view model's password in step with the field as the user types, and removes any shown
 * error on every edit. Only afterTextChanged does any work.
 */
package app.createpassword

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.databinding.FragmentCreateNewPasswordBinding
import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment

class PasswordTextWatcher(private val binding: FragmentCreateNewPasswordBinding,
                          private val fragment: CreateNewPasswordFragment)
    : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // This stops a stale message from staying while the user types, and the next save click
        // sets the error again.
        binding.inputLayout.error = null

        // Kotlin's toString on a null Editable gives the text "null", not an empty string.
        fragment.viewModel.password = editable.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
