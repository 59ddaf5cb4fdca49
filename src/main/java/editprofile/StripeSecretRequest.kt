/*
 * Fetches a Stripe client secret, keeps it in draftText for updateUserPayment to read later, and
 * posts it on errorEvent.
 */
package editprofile

suspend fun EditProfileViewModel.requestStripeClientSecret() {
    val clientSecret = runIO {
        requestStripeClientSecretUseCase.fetchClientSecret()
    }
    draftText = clientSecret
    errorEvent.setValue(clientSecret)
}
