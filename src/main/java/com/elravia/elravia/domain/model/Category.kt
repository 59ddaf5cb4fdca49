/*
 * Decodes a category from snake_case JSON and defaults any absent key; only the favourite flag is
 * mutable, so it can be toggled in place.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Category(
    @SerialName("id") val id: Int = 0,
    val name: String = "",
    @SerialName("is_favored") var isFavored: Boolean = false,
    @SerialName("horizontal_thumbnail") val horizontalThumbnail: String = "",
)
