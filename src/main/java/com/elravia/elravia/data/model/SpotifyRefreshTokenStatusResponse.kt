/*
 * Wraps one boolean under the JSON key status, which decodes as false when absent.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyRefreshTokenStatusResponse(
    @SerialName("status") val status: Boolean = false
)
