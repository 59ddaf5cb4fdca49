/*
 * Registers app-wide helper and analytics bindings with Koin; every binding except
 * PlayerController is a single, so Koin creates one instance on first request and shares it.
 */
package app.di

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import helper.DeepLinkHelper
import helper.DeepLinkHelperImpl
import app.deeplink.DialogHelper
import app.deeplink.PlayerController
import app.deeplink.ToastHelper
import app.deeplink.DeviceTypeProvider
import org.koin.dsl.module
import app.glide.ImageStore
import app.glide.PermissionChecker
import app.glide.TextBodyFactory

val analyticsModule = module {

    single<DispatcherProvider>(definition = dispatcherProviderFactory)

    single<DialogHelper>(definition = alertDialogHelper)
    // Built inline with no injected dependencies, unlike the named definitions around it.
    single<DeepLinkHelper> {
        DeepLinkHelperImpl()
    }
    single<ToastHelper>(definition = ContextSingleton)
    // Declared as a factory, so each injection gets a fresh PlayerManagementImpl, unlike the
    // singletons in this module.
    factory<PlayerController>(definition = EmptyFactory)

    single<PermissionChecker>(definition = HttpServiceSingleton)
    single<TextBodyFactory>(definition = PlainHelperSingleton)
    single<ImageStore>(definition = MediaImageStoreSingleton)
    single<DeviceTypeProvider>(definition = ApplicationSingleton)
    // Resolves Application from Koin, so it must be registered (for example through
    // androidContext) before analytics is first injected.
    single { FirebaseAnalytics.getInstance(get<Application>()) }
}
