/*
 * Enables or disables the edit form's save button to match the Boolean it is invoked with.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class SaveButtonEnabler(private val fragment: EditProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        val buttonSave = fragment.editFormView.buttonSave
        buttonSave.isEnabled = enabled
    }
}
