package app.di

import android.app.Application
import com.elravia.elravia.presentation.billing.BillingClientLifecycle
import org.koin.core.definition.Definition

/** Koin single definition exposing the shared [BillingClientLifecycle] instance. */
val billingClientLifecycleProvider: Definition<BillingClientLifecycle> = { BillingClientLifecycle.getInstance(get<Application>()) }
