/*
 * Serializable request body carrying only an email address, which defaults to empty.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserEmailBodyRequest(
    val email: String = ""
)
