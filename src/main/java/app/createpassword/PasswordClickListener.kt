/*
 * Handles clicks on the new-password screen according to the type it was built with. One type
 * hides the keyboard, and the others check the password and save it. The password is read from the
 * fragment's view model, which PasswordTextWatcher keeps filled.
 */
package app.createpassword

import android.view.View
import app.glide.isLongEnough
import app.utils.KeyboardUtils
import com.elravia.elravia.R
import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment

class PasswordClickListener(private val fragment: CreateNewPasswordFragment,
                            private val type: Int)
    : View.OnClickListener {

    override fun onClick(view: View?) {
        // 0 hides the keyboard, any other type validates and saves the new password
        when(type) {
            0 -> {
                fragment.activity?.let {
                    KeyboardUtils.hideKeyboard(it)
                }
            }
            else -> {
                val viewModel = fragment.viewModel

                val userId = viewModel.getUserIdUseCase.getUserId()
                val isPasswordCorrectFormat = viewModel.password.isLongEnough()

                // Always assigns the error, so a correct password posts null, while a short one
                // posts the invalid-password text.
                viewModel.passwordError.value = if (isPasswordCorrectFormat.not()) {
                    viewModel.context.getString(R.string.invalid_password)
                } else {
                    null
                }

                // A missing user id sets no error, so the click then just does nothing.
                val isValid = isPasswordCorrectFormat.and(userId != null)

                if (isValid) {
                        viewModel.launchWith {
                            viewModel.runIO {
                                // The !! cannot fail here, since isValid already required userId
                                // != null.
                                viewModel.createNewPasswordUseCase.createNewPassword(userId!!, viewModel.password)
                            }
                            // Reached only after runIO returns, so the success signal follows the
                            // save.
                            viewModel.saveCompleted.value = null
                        }
                }
            }
        }
    }
}
