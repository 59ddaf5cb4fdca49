/*
 * Ignores its Void argument and asks the fragment's view model to fetch user data again.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ViewModelReloadHandler(val fragment: EditProfileFragment) : Function1<Void?, Unit> {

    override fun invoke(void: Void?) {
        fragment.viewModel.fetchUserData()
    }
}
