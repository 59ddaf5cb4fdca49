/*
 * Starts the app process. It records the package name and time zone in shared static fields, then
 * starts Koin with six modules so later injections work. It then sets up Stripe, Amplitude and
 * AppsFlyer, and saves the AppsFlyer device id for other code to read.
 */
package com.elravia.elravia.presentation

import android.app.Application
import app.attribution.AttributionConversionListener
import app.di.analyticsModule
import app.di.appModule
import app.di.module
import app.di.networkModule
import app.di.paymentModule
import app.di.serviceModule
import app.usecase.TrackingUseCase
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.elravia.elravia.BuildConfig
import com.stripe.android.PaymentConfiguration
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import java.util.TimeZone

class CLIApplication : Application() {

    /**
     * inject() is lazy, so TrackingUseCase is resolved on first use. It can only be read after
     * startKoin has run in onCreate.
     */
    val deviceInfoLazy: Lazy<TrackingUseCase> = inject()

    override fun onCreate() {
        super.onCreate()
        PACKAGE_NAME = packageName
        // Overwrites the value set when the class loaded, so it reflects the device's default zone
        // as of process start.
        timeZone = TimeZone.getDefault().id
        startKoin {
            androidContext(this@CLIApplication)
            modules(appModule, module, networkModule, serviceModule, paymentModule, analyticsModule)
        }
        PaymentConfiguration.init(this, STRIPE_KEY)
        // Amplitude uploads to the Maven setting amplitude.server.url (the backend's "amplitude" path by default).
        Amplitude.getInstance().initialize(this, ANALYTICS_KEY).setServerUrl(BuildConfig.AMPLITUDE_SERVER_URL)
        // AppsFlyer needs init with a key and a conversion listener before start.
        AppsFlyerLib.getInstance().init(ANALYTICS_KEY, AttributionConversionListener(this), this)
        AppsFlyerLib.getInstance().start(this)
        // orEmpty stores "" when AppsFlyer returns no id, so readers never get null.
        APPS_FLYER_UID = AppsFlyerLib.getInstance().getAppsFlyerUID(this).orEmpty()
    }

    companion object {
        private const val ANALYTICS_KEY = "elravia-android"
        private const val STRIPE_KEY = "pk_test_YOUR_PUBLISHABLE_KEY"
        /**
         * Mutable process-wide values, filled in by onCreate, that other code reads through the
         * companion object.
         */
        var PACKAGE_NAME = ""
        var timeZone: String = TimeZone.getDefault().id
        var APPS_FLYER_UID = ""
    }
}
