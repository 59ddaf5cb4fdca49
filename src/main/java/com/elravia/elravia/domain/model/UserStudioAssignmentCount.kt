/*
 * Decodes the assignments_count JSON field into count, using 0 when absent.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStudioAssignmentCount(
    @SerialName("assignments_count")
    val count: Int = 0,
)
