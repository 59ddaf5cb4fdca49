package cancellation

import android.view.View
import androidx.navigation.fragment.findNavController
import app.utils.KeyboardUtils
import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

/**
 * Kind 0 is the close button, which leaves the flow; kind 1 is the pager, which hides the keyboard.
 */
class CancellationClickListener(private val fragment: CancellationFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.activity?.let(KeyboardUtils::hideKeyboard)
        }
    }
}
