/*
 * Hides the payment info, then runs updateUserPayment with the given password through the view
 * model's launchWith.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class PasswordSubmitHandler(val fragment: EditProfileFragment) : Function1<String, Unit> {

    override fun invoke(password: String) {
        fragment.run {
            // The payment info is hidden before the update is launched.
            setPaymentInfoVisibility(false)
            viewModel.run {
                launchWith {
                    updateUserPayment(password)
                }
            }
        }
    }
}
