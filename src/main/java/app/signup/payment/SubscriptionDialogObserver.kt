package app.signup.payment

import android.content.DialogInterface
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment
import dialogs.SignUpErrorDialogs

/**
 * A listener class that shows the sign up error dialog.
 *
 * @param fragment The [SignUpPaymentFragment] to create error dialogs and call its dismissal method.
 */
class SubscriptionDialogObserver(private val fragment: SignUpPaymentFragment) : (Unit) -> Unit {

    /**
     * A method callback that shows the sign up error dialog.
     *
     * @param u The event value, not used.
     */
    override fun invoke(u: Unit) {
        // requireContext throws if the fragment is detached; clicking the dialog button calls
        // fragment.onDialogDismissed.
        SignUpErrorDialogs.create(
            fragment.requireContext(),
            DialogInterface.OnClickListener { _, _ -> fragment.onDialogDismissed() }
        )
    }
}
