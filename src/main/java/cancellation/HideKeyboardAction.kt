/*
 * Hides the soft keyboard through KeyboardUtils while the fragment has an activity, and does
 * nothing otherwise.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment
import app.utils.KeyboardUtils

class HideKeyboardAction(private val fragment: CancellationFragment) : () -> Unit {

    override fun invoke() {
        fragment.activity?.let(KeyboardUtils::hideKeyboard)
    }
}
