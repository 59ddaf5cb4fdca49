/*
 * Nests a UserEmailBodyRequest under the JSON key user, built with no arguments by default.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordBodyRequest(
    val user: UserEmailBodyRequest = UserEmailBodyRequest(),
)
