/*
 * After a profile update succeeds, reloads the profile, then sets profileUpdateEvent back to null,
 * then shows the update success message on the fragment's view.
 */
package editprofile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ProfileUpdateSuccessHandler(private val fragment: EditProfileFragment) : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        fragment.getMainViewModel().reloadProfile()
        fragment.getMainViewModel().profileUpdateEvent.setValue(null)
        fragment.getDialogUtil().showMessage(fragment.getView(), R.string.edit_profile_update_successfully)
    }
}
