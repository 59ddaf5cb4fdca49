/*
 * Serializable style record where only the favored flag is mutable, with snake_case JSON keys
 * mapped to camelCase properties.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Style(
    val id: Int = 0,
    val name: String = "",
    @SerialName("is_favored")
    var isFavored: Boolean = false,
    @SerialName("horizontal_thumbnail")
    val horizontalThumbnail: String = "",
)
