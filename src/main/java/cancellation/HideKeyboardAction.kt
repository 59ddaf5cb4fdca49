package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment
import util.hideKeyboard

class HideKeyboardAction(private val fragment: CancellationFragment) : () -> Unit {

    override fun invoke() {
        // The activity is null once the fragment is detached, so nothing happens then.
        fragment.activity?.hideKeyboard()
    }
}
