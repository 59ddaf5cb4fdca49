/*
 * Nests a UserSignOutBodyRequest under the JSON key user, built with no arguments by default.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignOutBodyRequest(
    val user: UserSignOutBodyRequest = UserSignOutBodyRequest(),
)
