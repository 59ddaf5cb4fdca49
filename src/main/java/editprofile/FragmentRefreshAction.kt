/*
 * A no-argument callback that, when invoked, asks the fragment to request camera permissions.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class FragmentRefreshAction(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestCameraPermissions()
    }
}
