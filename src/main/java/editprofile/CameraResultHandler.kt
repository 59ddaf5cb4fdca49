/*
 * Passes the stored photo Uri to the fragment's avatar handling once the camera reports a picture
 * was taken.
 */
package editprofile

import android.net.Uri
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class CameraResultHandler(val fragment: EditProfileFragment, val uri: Uri) : Function1<Boolean, Unit> {

    override fun invoke(isTaken: Boolean) {
        // When false, the Uri given at construction is ignored.
        if (isTaken) {
            EditProfileFragment.handleAvatarUri(fragment, uri)
        }
    }
}
