/*
 * Request body holding a single duration value, serialized as a floating-point number.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class TrackViewRequest(
    val duration: Double
)
