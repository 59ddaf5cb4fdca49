package app.di

import app.network.api.VideoService
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * A new proxy is created on every injection, and it needs a Retrofit registered under "cli".
 */
internal val VideoServiceDefinition: Module.() -> KoinDefinition<VideoService> = {
    factory { get<Retrofit>(named("cli")).create(VideoService::class.java) }
}
