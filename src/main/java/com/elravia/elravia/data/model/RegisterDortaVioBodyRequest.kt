/*
 * Serializes one integer id under the JSON key zoom_class_id.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterDortaVioBodyRequest(
    @SerialName("zoom_class_id") val id: Int,
)
