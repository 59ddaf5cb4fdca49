/*
 * Serializable request body carrying a single email address under the key email.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackAbandonedCartBodyRequest(
    val email: String
)
