/*
 * Pairs a nullable collection with its videos, which default to an empty list.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ClassOffering(
    val collection: Collection?,
    val videos: List<Video> = emptyList(),
)
