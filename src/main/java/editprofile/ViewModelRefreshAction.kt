/*
 * A no-argument callback that asks the fragment's view model to reactivate the account.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ViewModelRefreshAction(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.reactivateAccount()
    }
}
