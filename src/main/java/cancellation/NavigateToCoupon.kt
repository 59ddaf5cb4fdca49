/*
 * Navigates from the cancellation screen to the coupon screen by action id, with no arguments and
 * no navigation options.
 */
package cancellation

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class NavigateToCoupon(private val fragment: CancellationFragment) : (Unit?) -> Unit {

    /**
     * The Unit? parameter lets this serve where a one-argument callback is expected, and its value
     * is never read.
     */
    override  fun invoke(ignored: Unit?) {
        fragment.findNavController().navigate(
            R.id.action_cancellationFragment_to_receiveCouponFragment, null, null
        )
    }
}
