/*
 * Leaves the cancellation flow by popping the back stack. When clear is true, it first sets
 * profileViewModel.refreshEvent to null.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

import androidx.navigation.fragment.findNavController

internal class ExitCancellationFlowAction(private val fragment: CancellationFragment) : (Boolean) -> Unit {
    override fun invoke(clear: Boolean) {
        if (clear) {
            fragment.profileViewModel.refreshEvent.value = null
        }
        fragment.findNavController().popBackStack()
    }
}
