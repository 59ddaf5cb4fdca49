/*
 * Serializable quiz answers for an email, where goals and styles hold no duplicate entries.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QuizResponseBodyRequest(
    val email: String,
    val level: String,
    val goals: Set<String>,
    val styles: Set<String>
)
