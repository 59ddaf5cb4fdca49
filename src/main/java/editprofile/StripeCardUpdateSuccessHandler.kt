/*
 * Shows the Stripe card update success message on the fragment's view each time it is invoked; the
 * Boolean argument is not read, so null or false still shows it.
 */
package editprofile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class StripeCardUpdateSuccessHandler(private val fragment: EditProfileFragment) : Function1<Boolean?, Unit> {
    override fun invoke(updated: Boolean?) {
        fragment.dialogUtil.showResourceMessage(fragment.view, R.string.payment_info_update_stripe_card_successfully)
    }
}
