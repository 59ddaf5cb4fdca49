/*
 * Receives an activity result and forwards the returned Uri to the edit-profile fragment's avatar
 * handler.
 */
package editprofile

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ActivityResultHandler(val fragment: EditProfileFragment) : Function1<ActivityResult, Unit> {

    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Only an OK result with a non-null intent and Uri reaches the fragment; any other
            // result is dropped.
            result.data?.data?.run {
                this@ActivityResultHandler.fragment.handleAvatarUri(this)
            }
        }
    }
}
