/*
 * Handles the result of a multi-permission request. When the needed permissions are granted it
 * creates an output Uri in the cache and launches the camera into it. Otherwise it sets a view
 * model event or shows a declined toast. From Android Q on only CAMERA is required; below that
 * WRITE_EXTERNAL_STORAGE is required too.
 */
package editprofile

import android.Manifest
import android.os.Build
import presentation.base.BooleanResultCallback
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class PermissionResultHandler(val fragment: EditProfileFragment) : Function1<Map<String, Boolean>, Unit> {

    override fun invoke(map: Map<String, Boolean>) {
        val sdkInt = Build.VERSION.SDK_INT
        val granted = if (sdkInt >= Build.VERSION_CODES.Q) {
            // Comparing with true makes a missing key count as denied.
            map[Manifest.permission.CAMERA] == true
        } else {
            map[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true && map[Manifest.permission.CAMERA] == true
        }
        if (granted) {
            fragment.run {
                // A null output Uri skips the camera entirely.
                getCacheManager().createOutputUri(requireContext())?.run {
                    // The callback is set before launch so the result reaches CameraResultHandler
                    // together with this same Uri.
                    permissionHandler.cameraCallback = BooleanResultCallback(
                        CameraResultHandler(fragment, this)
                    )
                    permissionHandler.takePictureLauncher?.launch(this, null)
                }
            }
        } else {
            fragment.run {
                val showRationale = if (sdkInt >= Build.VERSION_CODES.Q) {
                    shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                } else {
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                }

                // Rationale is true when the user declined but can still be asked again; when it
                // is false, the toast reports the decline instead.
                if (showRationale) {
                    viewModel.logoutEvent.value = null
                } else {
                    paymentServiceLazy.value.showToast(R.string.edit_profile_permission_declined)
                }
            }
        }
    }

}
