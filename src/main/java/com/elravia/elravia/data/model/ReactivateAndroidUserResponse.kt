/*
 * Holds the email, token and restore_token fields of a reactivation reply; any key missing from
 * the JSON falls back to its default.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReactivateAndroidUserResponse(
    val email: String = "",
    val token: String = "",
    @SerialName("restore_token") val restoreToken: String = "",
)
