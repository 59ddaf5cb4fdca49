/*
 * Used as an action that asks the fragment's view model to reactivate the account.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class RetrySubmitHandler(val fragment: EditProfileFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.reactivateAccount()
    }
}
