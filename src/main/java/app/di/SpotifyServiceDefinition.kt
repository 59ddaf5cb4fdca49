/*
 * Builds SpotifyService through Retrofit.create on the instance bound as "cli", so it shares that
 * client's base URL and converters.
 */
package app.di

import app.network.api.SpotifyService
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

internal val SpotifyServiceDefinition: Module.() -> KoinDefinition<SpotifyService> = {
    factory { get<Retrofit>(named("cli")).create(SpotifyService::class.java) }
}
