/*
 * Wraps the sign-up body under a single "user" key for serialization.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSignUpRequest(
    val user: SignUpBodyRequest,
)
