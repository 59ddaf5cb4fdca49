/*
 * Copies the image at a Uri into the fragment's cache, then posts a runnable carrying the cached
 * file to a view's queue.
 */
package editprofile

import android.net.Uri
import avatar.AvatarPostRunnable
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class AvatarFileLoader (val fragment: EditProfileFragment, val uri: Uri) : Function0<Unit> {

    override fun invoke() {
        fragment.run {
            val file =
                getCacheManager().copyToCache(requireContext(), uri)
            // View.post queues the runnable on the UI thread only after the copy above has
            // returned.
            editFormView.addRatingButton.post(
                AvatarPostRunnable(
                    this,
                    file
                )
            )
        }
    }
}
