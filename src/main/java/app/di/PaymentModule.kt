/*
 * Registers two Koin singletons for payments, each built once on first request: a Stripe client
 * and BillingClientLifecycle.
 */
package app.di

import com.elravia.elravia.presentation.billing.BillingClientLifecycle
import com.stripe.android.Stripe
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val paymentModule = module {
    // androidContext() throws unless an Android context was supplied when Koin started.
    single { Stripe(androidContext(), "pk_test_YOUR_PUBLISHABLE_KEY") }
    // androidApplication() likewise needs the Application registered at Koin startup.
    single { BillingClientLifecycle(androidApplication()) }
}
