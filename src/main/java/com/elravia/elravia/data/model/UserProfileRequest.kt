/*
 * Serializable body for a user profile update: every field is nullable and defaults to null, and
 * three fields use snake_case JSON keys.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileRequest(
    val email: String? = null,
    // Current account password
    @SerialName("current_password")
    val currentPassword: String? = null,
    @SerialName("new_password")
    val newPassword: String? = null,

    val password: String? = null,

    val subscribed: Boolean? = null,

    @SerialName("profile_name")
    val profileName: String? = null
)
