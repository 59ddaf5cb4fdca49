/*
 * Turns an ExoPlayer MediaItem into a Cast MediaQueueItem for a receiver. createSource builds Cast
 * metadata from the item's title, subtitle and artist. If extraMetaData has been set beforehand,
 * it also adds those values and the thumbnail images. It then builds a buffered MediaInfo keyed by
 * the item's URI. The private MediaJsonBuilder, shared through one companion instance, supplies
 * the custom-data JSON: a description of the media item and, for Widevine or PlayReady content, a
 * DRM configuration object.
 */
package cast

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import org.json.JSONException
import org.json.JSONObject
import app.player.SourceFactory

class CastMediaItemConverter : SourceFactory {
    /**
     * Read on every createSource call, so it must be set before converting an item; when null,
     * only the title, subtitle and artist fields are filled.
     */
    var extraMetaData: ExtraCastMetaData? = null

    override fun createSource(item: MediaItem): MediaQueueItem {
        // An item without a local configuration fails here with a NullPointerException, and a
        // missing mimeType then fails the require with IllegalArgumentException.
        val config = item.localConfiguration!!
        require(config.mimeType != null) { "The item must specify its mimeType".toString() }

        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // A null title is rendered by the string template as the text "null".
        metadata.putString(MediaMetadata.KEY_TITLE, "${item.mediaMetadata.title}")
        item.mediaMetadata.subtitle?.let { metadata.putString(MediaMetadata.KEY_SUBTITLE, it.toString()) }
        item.mediaMetadata.artist?.let { metadata.putString(MediaMetadata.KEY_ARTIST, it.toString()) }
        extraMetaData?.let {
            metadata.putString("cli_cast_thumbnail", it.castThumbnailUrl)
            metadata.putString("video_id", it.videoId.toString())
            metadata.putString("authorization", it.clientSecretToken)
            metadata.putString("email", it.userEmail)
            metadata.putString("token", it.userToken)
            metadata.putString("user_id", it.userId.toString())
            metadata.putString("amplitude_api_key", it.amplitudeApiKey)
            metadata.putString("video_data", it.trackingData)
            // Empty URLs are skipped, and the regular thumbnail is added before the vertical one,
            // so it comes first in the image list.
            if (it.thumbnailUrl.isNotEmpty()) {
                metadata.addImage(WebImage(Uri.parse(it.thumbnailUrl)))
            }
            if (it.verticalThumbnailUrl.isNotEmpty()) {
                metadata.addImage(WebImage(Uri.parse(it.verticalThumbnailUrl)))
            }
        }

        // The item's URI serves as the Cast content ID.
        val mediaInfo =
            MediaInfo.Builder(config.uri.toString()).apply {
                setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                setContentType(config.mimeType ?: "")
                setMetadata(metadata)
                // Custom data carries the media item and its DRM settings as JSON.
                val customData = JSONObject()
                try {
                    customData.put("mediaItem", jsonBuilder.toMediaItemJson(item))
                    val exoPlayerConfig = jsonBuilder.toDrmConfigJson(item)
                    if (exoPlayerConfig != null) {
                        customData.put("exoPlayerConfig", exoPlayerConfig)
                    }
                } catch (e: JSONException) {
                    throw RuntimeException(e)
                }
                setCustomData(customData)
            }.build()

        return MediaQueueItem.Builder(mediaInfo).build()
    }

    private class MediaJsonBuilder {
        fun toMediaItemJson(item: MediaItem): JSONObject {
            val config = item.localConfiguration!!
            return JSONObject().apply {
                put("title", item.mediaMetadata.title)
                put("uri", config.uri.toString())
                put("mimeType", config.mimeType)

                // This DRM block is written for any scheme, while toDrmConfigJson only handles
                // Widevine and PlayReady.
                if (config.drmConfiguration != null) {
                    val drmConfiguration = config.drmConfiguration!!
                    val jsonObject = JSONObject()
                    jsonObject.put("uuid", drmConfiguration.scheme)
                    jsonObject.put("licenseUri", drmConfiguration.licenseUri)
                    jsonObject.put("requestHeaders", JSONObject(drmConfiguration.licenseRequestHeaders))
                    put("drmConfiguration", jsonObject)
                }
            }
        }

        fun toDrmConfigJson(item: MediaItem): JSONObject? {
            val drmConfig = item.localConfiguration
            // Items with no local configuration or no DRM get null, so no exoPlayerConfig key is
            // added; a Widevine item with a license URI and no headers yields withCredentials
            // false, protectionSystem widevine and licenseUrl.
            if (drmConfig == null || drmConfig.drmConfiguration == null) return null
            val drmConfiguration = drmConfig.drmConfiguration!!
            val drmScheme: String?
            val drmUUID = drmConfiguration.scheme
            // Any scheme other than Widevine or PlayReady also returns null.
            drmScheme =
                if (C.WIDEVINE_UUID == drmUUID) {
                    "widevine"
                } else if (C.PLAYREADY_UUID == drmUUID) {
                    "playready"
                } else {
                    return null
                }
            val json = JSONObject()
            json.put("withCredentials", false)
            json.put("protectionSystem", drmScheme)
            if (drmConfiguration.licenseUri != null) {
                json.put("licenseUrl", drmConfiguration.licenseUri)
            }
            val headers = drmConfiguration.licenseRequestHeaders
            // Headers are only written when at least one exists.
            if (!headers.isEmpty()) {
                json.put("headers", JSONObject(drmConfiguration.licenseRequestHeaders))
            }
            return json
        }
    }

    companion object {
        /**
         * One stateless builder shared by all converter instances.
         */
        private val jsonBuilder = MediaJsonBuilder()
    }
}
