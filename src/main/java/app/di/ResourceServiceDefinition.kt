/*
 * Builds ResourceService from the Retrofit bound under the "cli" qualifier, and lookup fails if
 * that binding is absent.
 */
package app.di

import app.network.api.ResourceService
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

internal val ResourceServiceDefinition: Module.() -> KoinDefinition<ResourceService> = {
    factory { get<Retrofit>(named("cli")).create(ResourceService::class.java) }
}
