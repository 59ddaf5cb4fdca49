/*
 * Serializable studio id and name, each defaulting when its JSON key is absent.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Studio(
    val id: Int = 0,
    val name: String = "",
)
