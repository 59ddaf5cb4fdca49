/*
 * Registers the Retrofit service interfaces with Koin, each built by calling create on a Retrofit
 * instance looked up by qualifier name. Six services share the "cli" instance and VimeoApi alone
 * uses "vimeo".
 */
package app.di

import app.network.api.AppleMusicService
import app.network.api.ResourceService
import app.network.api.SpotifyService
import app.network.api.TrackingService
import app.network.api.UserService
import app.network.api.VideoApi
import app.network.api.VimeoApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceModule = module {
    // Each resolution creates a new proxy on the Retrofit registered under "cli".
    factory<UserService> {
        get<Retrofit>(named("cli")).create(UserService::class.java)
    }
    factory<VideoApi> {
        get<Retrofit>(named("cli")).create(VideoApi::class.java)
    }
    factory<ResourceService> {
        get<Retrofit>(named("cli")).create(ResourceService::class.java)
    }
    factory<SpotifyService> {
        get<Retrofit>(named("cli")).create(SpotifyService::class.java)
    }
    factory<TrackingService> {
        val retrofit: Retrofit = get(named("cli"))
        retrofit.create(TrackingService::class.java)
    }
    factory<AppleMusicService> {
        val retrofit: Retrofit = get(named("cli"))
        retrofit.create(AppleMusicService::class.java)
    }
    factory<VimeoApi> {
        // This qualifier selects a separately registered Retrofit, and Koin throws on lookup if
        // nothing is bound under that name.
        val retrofit: Retrofit = get(named("vimeo"))
        retrofit.create(VimeoApi::class.java)
    }
}
