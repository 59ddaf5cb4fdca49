/*
 * Serializable body whose only field, an integer, is encoded under the key id.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class AddToWatchlistBodyRequest(
    val id: Int
)
