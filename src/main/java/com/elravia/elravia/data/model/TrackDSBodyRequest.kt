/*
 * Request body whose one field is serialized under the JSON key model_name instead of the property
 * name.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TrackDSBodyRequest(
    @SerialName("model_name")
    val modelName: String
)
