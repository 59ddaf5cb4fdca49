/*
 * Creates Retrofit's kotlinx.serialization converter factory for application/json, using a Json
 * that JsonConfig sets to ignore unknown keys and coerce unusable input values to defaults.
 */
package app.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetrofitConverterSingleton : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return Json { JsonConfig(this) }.asConverterFactory("application/json".toMediaType())
    }
}
