/*
 * Builds Retrofit from the scope's OkHttpClient and Converter.Factory, both of which must resolve
 * here when this runs.
 */
package app.di

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetrofitSingleton : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return Retrofit.Builder().apply {
            client(scope.get<OkHttpClient>())
            // Retrofit rejects a base URL whose path lacks a trailing slash; endpoint paths
            // resolve relative to it.
            baseUrl("https://members.example/api/")
            addConverterFactory(scope.get<Converter.Factory>())
        }.build()
    }
}
