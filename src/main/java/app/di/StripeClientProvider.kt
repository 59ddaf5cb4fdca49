package app.di

import android.app.Application
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import org.koin.core.definition.Definition

/** Koin single definition creating [Stripe] with the configured publishable key. */
val stripeClientProvider: Definition<Stripe> = {
    val application = get<Application>()
    Stripe(application, PaymentConfiguration.getInstance(application).publishableKey, null, false)
}
