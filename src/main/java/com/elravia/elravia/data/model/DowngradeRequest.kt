/*
 * Serializable downgrade body whose detailReason is sent under the JSON key "details".
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class DowngradeRequest(
    val reason: String = "",
    @SerialName("details")
    val detailReason: String = ""
)
