/*
 * Builds a LoggingInterceptor over the PreferenceStore resolved from the scope; it is the
 * interceptor type that OkHttpClientSingleton looks up.
 */
package app.di

import app.logging.LoggingInterceptor
import app.preferences.PreferenceStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoggingInterceptorSingleton : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return LoggingInterceptor(scope.get<PreferenceStore>())
    }
}
