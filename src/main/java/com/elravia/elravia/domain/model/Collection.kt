/*
 * Serializable collection record whose defaults let JSON that lacks any key still decode;
 * isFavored is its only mutable property.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Collection(
    @SerialName(value = "id")
    val id: Int = 0,
    val name: String = "",
    @SerialName(value = "is_favored")
    var isFavored: Boolean = false,
    @SerialName(value = "horizontal_thumbnail")
    val horizontalThumbnail: String = ""
)
