/*
 * A serializable app-state message with text, numeric code and type, encoded to a JSON string by
 * toJson.
 */
package cast

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class CastMessageAppState(
    private val message: String,
    private val code: Int,
    private val type: String
) {
    fun toJson(): String {
        return Json.encodeToString(serializer(), this)
    }
}
