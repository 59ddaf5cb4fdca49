/*
 * Puts the given error text, possibly null, on the edit form's secondFieldLayout input layout.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class SecondFieldErrorSetter(private val fragment: EditProfileFragment) : Function1<String?, Unit> {
    override fun invoke(error: String?) {
        fragment.editFormView.secondFieldLayout.error = error
    }
}
