package presentation.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.glide.ImageStore
import app.glide.PermissionChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Holds all result launchers in one place
 */
class ResultLaunchers : KoinComponent {
    /**
     * All launchers and callbacks start null and stay that way until a caller assigns them.
     */
    var captureLauncher: ActivityResultLauncher<Intent>? = null

    var pictureLauncher: ActivityResultLauncher<Uri>? = null

    var permissionsCallback: ((Map<String, Boolean>) -> Unit)? = null


    var activityResultCallback: ((ActivityResult) -> Unit)? = null

    var booleanCallback: ((Boolean) -> Unit)? = null

    // launches a request for several permissions at once
    var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * Resolved from Koin on first access, not at construction. NONE skips locking, so first access
     * must come from a single thread.
     */
    val pickerDelegate = lazy(LazyThreadSafetyMode.NONE) { get<PermissionChecker>() }

    /**
     * Takes a photo into a new cache URI and hands that URI to onPicked once a picture was saved;
     * nothing happens when no URI can be created or no photo was taken.
     */
    fun pickImage(context: Context, onPicked: (Uri) -> Unit) {
        val uri = get<ImageStore>().createOutputUri(context) ?: return
        booleanCallback = { taken -> if (taken) onPicked(uri) }
        pictureLauncher?.launch(uri)
    }
}
