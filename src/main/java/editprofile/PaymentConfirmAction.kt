/*
 * Confirms a Stripe setup intent using the card entered in the fragment's payment view and the
 * given client secret.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import com.stripe.android.model.ConfirmSetupIntentParams

class PaymentConfirmAction(private val fragment: EditProfileFragment) : (String) -> Unit {
    override fun invoke(clientSecret: String) {
        // Null means the card entry is incomplete or invalid, and then no confirmation is sent.
        val params = fragment.paymentInfoView.cardInputWidget.paymentMethodCreateParams
            ?: return
        val confirmParams = ConfirmSetupIntentParams.create(params, clientSecret)
        fragment.launcher.confirm(confirmParams)
    }
}
