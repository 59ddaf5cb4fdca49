/*
 * Turns a client secret into its Stripe SetupIntent id via retrieveSetupIntent, returning an empty
 * string when the retrieved SetupIntent has a null id.
 */
package app.usecase

import com.stripe.android.Stripe
import com.stripe.android.retrieveSetupIntent

class RetrieveSetupIntentIdUseCaseImpl(private val stripe: Stripe) : StringResolverSource {
    override suspend fun resolveString(clientSecret: String): String =
        stripe.retrieveSetupIntent(clientSecret).id ?: ""
}
