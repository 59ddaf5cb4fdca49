/*
 * Extra video, user and tracking values copied into cast metadata; every field defaults to zero or
 * an empty string.
 */
package cast

data class ExtraCastMetaData(
    val videoId: Int = 0,
    val castThumbnailUrl: String = "",
    val thumbnailUrl: String = "",
    val verticalThumbnailUrl: String = "",
    val userId: Int = 0,
    val userEmail: String = "",
    val userToken: String = "",
    val clientSecretToken: String = "",
    val amplitudeApiKey: String = "",
    val trackingData: String = "",
)
