/*
 * Serializable quiz answers for one email; sets drop duplicate goals and styles.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class QuizResponse(
    val email: String,
    val level: String,
    val goals: Set<String>,
    val styles: Set<String>
)
