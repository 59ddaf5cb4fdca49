package dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * An option of a bottom sheet: the sheet closes, then the option's action runs. Kind tells the
 * options apart (0 the library, 1 the camera on the avatar picker).
 */
class BottomSheetClickListener(
    private val action: () -> Unit,
    private val dialog: BottomSheetDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        action()
    }
}
