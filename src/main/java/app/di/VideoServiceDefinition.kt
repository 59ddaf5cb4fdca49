/*
 * Builds VideoApi from the "cli" Retrofit; because this is a factory, each injection calls create
 * and gets a new proxy.
 */
package app.di

import app.network.api.VideoApi
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

internal val VideoApiDefinition: Module.() -> KoinDefinition<VideoApi> = {
    factory { get<Retrofit>(named("cli")).create(VideoApi::class.java) }
}
