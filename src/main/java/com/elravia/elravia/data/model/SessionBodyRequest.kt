/*
 * Nests a UserBodyRequest under the JSON key user, built with no arguments by default.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SessionBodyRequest(
    val user: UserBodyRequest = UserBodyRequest(),
)
