/*
 * Serializable name-value pair; both default to empty, and value can be reassigned.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Status(
    val name: String = "",
    var value: String = ""
)
