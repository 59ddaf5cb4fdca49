/*
 * Resolves a setup intent id from draftText and, if one is found, updates the payment with the
 * token.
 */
package editprofile

suspend fun EditProfileViewModel.updateUserPayment(paymentToken: String) {
    val intentId = runIO {
        retrieveSetupIntentIdUseCase.resolveString(draftText)
    }

    // An empty id skips both the update and the event.
    if (intentId.isNotEmpty()) {
        runIO {
            updateStripePaymentUseCase.resetPassword(paymentToken, intentId)
        }
        visibilityEvent.setValue(null)
    }
}
