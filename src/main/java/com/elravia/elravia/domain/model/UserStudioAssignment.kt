/*
 * Holds one assignment decoded from JSON, with a default for every field; progress alone is a var,
 * so callers can change it after decoding.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStudioAssignment(
    @SerialName("id") val id: Int = 0,
    @SerialName("due_date") val dueDate: Long = 0L,
    @SerialName("is_complete") val isComplete: Boolean = false,
    @SerialName("progress") var progress: Double = 0.0,
    @SerialName("video") val video: Video = Video()
)
