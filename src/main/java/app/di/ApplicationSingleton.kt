package app.di

import android.app.Application
import app.deeplink.TabletChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationSingleton : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Builds a TabletChecker from the Application instance registered in Koin.
        return TabletChecker(scope.get<Application>())
    }
}
