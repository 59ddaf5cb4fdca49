package app.di

import app.logging.LoggingInterceptor
import com.elravia.elravia.BuildConfig
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

val networkModule = module {
    // kotlinx-serialization, as the models are @Serializable with @SerialName keys.
    single<Converter.Factory> { RetrofitConverterSingleton(this, it) as Converter.Factory }
    single { LoggingInterceptorSingleton(this, it) as LoggingInterceptor }
    // Adds LoggingInterceptor, which sends the stored token with each request.
    single { OkHttpClientSingleton(this, it) as OkHttpClient }
    // Uses the shared client and converter; Retrofit rejects a base URL without a trailing slash.
    single(qualifier = named("cli")) {
        Retrofit.Builder()
            .baseUrl(BuildConfig.CLI_BASE_URL)
            .client(get())
            .addConverterFactory(get())
            .build()
    }
    // Builds a separate OkHttpClient rather than reusing the single one, so Vimeo traffic gets its
    // own connection pool while keeping the same redirect and timeout settings.
    single<Retrofit>(qualifier = named("vimeo")) {

        val httpClient = createHttpClientBuilder().build()

        Retrofit.Builder()
            .baseUrl(BuildConfig.VIMEO_BASE_URL)
            .client(httpClient)
            .addConverterFactory(get<Converter.Factory>())
            .build()
    }
}

/** Shared OkHttp builder: redirects are not followed, connect and read time out after 60 seconds. */
fun createHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
    .followRedirects(false)
    .followSslRedirects(false)
    .connectTimeout(60, TimeUnit.SECONDS)
    .readTimeout(60, TimeUnit.SECONDS)
