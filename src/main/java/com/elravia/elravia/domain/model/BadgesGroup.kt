/*
 * Groups badges under a name, decoding an absent list as empty.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

/**
 * Without SerialName, JSON keys match the property names exactly.
 */
@Serializable
data class BadgesGroup(
    val name: String      = "",
    val badges: List<Badge> = emptyList(),
)
