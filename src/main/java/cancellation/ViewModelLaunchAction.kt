/*
 * Starts a coupon request by running requestCoupon inside the fragment's view model launchWith.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

internal class ViewModelLaunchAction(private val fragment: CancellationFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.launchWith { viewModel.requestCoupon() }
    }
}
