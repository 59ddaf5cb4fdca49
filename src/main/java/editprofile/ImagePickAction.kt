/*
 * Opens the system gallery picker for images through the launcher held by the fragment's
 * permission handler.
 */
package editprofile

import android.content.Intent
import android.provider.MediaStore
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ImagePickAction(private val fragment: EditProfileFragment) : () -> Unit {
    override fun invoke() {
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
        val callback = ActivityResultHandler(fragment)
        val permissionHandler = fragment.permissionHandler
        // The callback is set before launching so the picker result reaches this handler; if the
        // launcher is null, nothing opens.
        permissionHandler.activityResultCallback = callback
        permissionHandler.captureLauncher?.launch(pickIntent, null)
    }
}
