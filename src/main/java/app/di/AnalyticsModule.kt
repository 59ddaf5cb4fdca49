package app.di

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import helper.DeepLinkHelper
import helper.DeepLinkHelperImpl
import app.deeplink.DialogHelper
import helper.DialogHelperImpl
import app.deeplink.PlayerController
import helper.PlayerControllerImpl
import app.deeplink.ToastHelper
import helper.ToastHelperImpl
import org.koin.dsl.module
import app.glide.ImageStore
import platform.ImageStoreImpl
import app.glide.PermissionChecker
import platform.PermissionCheckerImpl
import app.glide.TextBodyFactory
import platform.TextBodyFactoryImpl

val analyticsModule = module {

    single<DispatcherProvider> {
        DispatcherProviderFactory()
    }

    single<DialogHelper> {
        DialogHelperImpl()
    }
    single<DeepLinkHelper> {
        DeepLinkHelperImpl()
    }
    single<ToastHelper> {
        ToastHelperImpl(
            contextHolder = get()
        )
    }
    // Declared as a factory, so each injection gets a fresh PlayerControllerImpl, unlike the
    // singletons in this module.
    factory<PlayerController> {
        PlayerControllerImpl()
    }

    single<PermissionChecker> {
        PermissionCheckerImpl(
            contextHolder = get()
        )
    }
    single<TextBodyFactory> {
        TextBodyFactoryImpl(
        app = get()
    )
    }
    single<ImageStore> {
        ImageStoreImpl(
            context = get()
        )
    }
    // FirebaseAnalytics.getInstance needs an Application, so one must be registered in the
    // container before this is first resolved.
    single { FirebaseAnalytics.getInstance(get<Application>()) }
}
