/*
 * Decodes the sign-up reply from user_-prefixed JSON keys; with no defaults, any missing key fails
 * decoding.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpResponse(
    @SerialName("user_email") val email: String,
    @SerialName("user_id") val id: Int,
    @SerialName("user_token") val token: String,
)
