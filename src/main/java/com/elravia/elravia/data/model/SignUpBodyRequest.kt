/*
 * Carries the sign-up request body; SerialName maps camelCase properties to snake_case JSON keys,
 * with country sent as billing_country.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SignUpBodyRequest(
    val email: String,
    val password: String,
    @SerialName("first_name")
    val firstName: String,
    @SerialName("last_name")
    val lastName: String,
    @SerialName("billing_country")
    val country: String,
    @SerialName("registration_version")
    val registrationVersion: String,
)
