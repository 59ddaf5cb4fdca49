/*
 * Serializable pair of a string value and its name, both empty by default.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Duration(
    val value: String = "",
    val name: String = ""
)
