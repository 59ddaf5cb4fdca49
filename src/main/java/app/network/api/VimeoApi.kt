/*
 * Fetches a Vimeo player config for an embed code in one suspend call.
 */
package app.network.api

import com.elravia.elravia.data.model.VimeoConfigResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface VimeoApi {

    @GET("video/{embed_code}/config")
    suspend fun getVimeoConfig(@Path("embed_code") embedCode: String): VimeoConfigResponse
}
