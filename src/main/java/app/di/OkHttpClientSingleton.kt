/*
 * Builds the OkHttpClient by taking the builder from createHttpClientBuilder, adding the
 * LoggingInterceptor from the scope, then calling build().
 */
package app.di

import app.logging.LoggingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OkHttpClientSingleton : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val interceptor = scope.get<LoggingInterceptor>()
        return createHttpClientBuilder().apply {
            addInterceptor(interceptor)
        }.build()
    }
}
