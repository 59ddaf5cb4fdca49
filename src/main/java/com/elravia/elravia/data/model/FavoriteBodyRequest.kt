/*
 * Serializable favorite body whose id and name serialize as resource_id and resource_name.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FavoriteBodyRequest(
    @SerialName("resource_id") val id: Int = 0,
    @SerialName("resource_name") val name: String = ""
)
