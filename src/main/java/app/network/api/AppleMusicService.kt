package app.network.api

import com.elravia.elravia.domain.model.AppleMusicAlbum
import retrofit2.http.GET
import retrofit2.http.Query

/** Apple Music album artwork, looked up through the backend ("cli" Retrofit) by album ids. */
interface AppleMusicService {

    /** query is the comma-joined album ids, e.g. "12,34"; unknown ids are left out of the answer. */
    @GET("v1/apple_music/albums")
    suspend fun searchAlbums(@Query("ids") query: String): List<AppleMusicAlbum>
}
