/*
 * Describes a user level decoded from JSON.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON without a field still decodes.
 */
@Serializable
data class UserLevel(
    val id: Int = 0,
    val name: String = "",
    @SerialName("full_access")
    val fullAccess: Boolean = false
)
