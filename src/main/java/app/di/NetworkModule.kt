package app.di

import com.elravia.elravia.BuildConfig
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import player.PlayerEventSource
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    single { PlayerEventSource() }

    single<Converter.Factory> {
        GsonConverterFactory.create()
    }
    single {
        createHttpClientBuilder()
            .build()
    }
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
            .baseUrl("https://player.vimeo.com/")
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
