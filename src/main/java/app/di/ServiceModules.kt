package app.di

import app.network.api.AppleMusicService
import app.network.api.ResourceService
import api.SpotifyService
import app.network.api.TrackingService
import app.network.api.UserService
import app.network.api.VideoApi
import app.network.api.VimeoApi
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceModule = module {
    // The caller must pass the Retrofit as a parameter, e.g. get { parametersOf(retrofit) }. Each
    // resolution creates a new proxy.
    factory<UserService> { (retrofit: Retrofit) ->
        retrofit.create(UserService::class.java)
    }
    factory<VideoApi> { (retrofit: Retrofit) ->
        retrofit.create(VideoApi::class.java)
    }
    factory<ResourceService> { (retrofit: Retrofit) ->
        retrofit.create(ResourceService::class.java)
    }
    factory<SpotifyService> { (retrofit: Retrofit) ->
        retrofit.create(SpotifyService::class.java)
    }
    factory<TrackingService> {
        // This uses the Retrofit registered under the "cli" qualifier, so callers pass no
        // parameter.
        val retrofit: Retrofit = get(named("cli"))
        retrofit.create(TrackingService::class.java)
    }
    factory<AppleMusicService> {
        val retrofit: Retrofit = get(named("cli"))
        retrofit.create(AppleMusicService::class.java)
    }
    factory<VimeoApi> {
        val retrofit: Retrofit = get(named("vimeo"))
        retrofit.create(VimeoApi::class.java)
    }
}
