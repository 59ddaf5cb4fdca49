package app.signup.payment

import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment

/**
 * A listener class that notifies dialog error status of an activity request for sign up activities.
 *
 * @param fragment The [SignUpPaymentFragment] to use its properties and dialog show error message of its instance.
 */
class DialogErrorObserver(private val fragment: SignUpPaymentFragment) : (Int) -> Unit {

    /**
     * A method callback that notifies the listener about dialog error status for sign up processes.
     *
     * @param resourceId The string resource of the error message; the feature not supported error gets its own
     * click handler.
     */
    override fun invoke(resourceId: Int) {

        fragment.run {
            // Only the feature-not-supported message gets a click handler, created fresh per
            // dialog; every other message gets none.
            dialogUtil.showResourceMessageWithOk(
                view,
                resourceId,
                if (resourceId == R.string.error_feature_not_supported) FeatureNotSupportedHandler(fragment)::invoke else null
            )
        }
    }
}
