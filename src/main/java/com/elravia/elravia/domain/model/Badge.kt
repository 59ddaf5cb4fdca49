/*
 * Describes a badge decoded from JSON: its id, its text, an image URL, a grayscale image URL and a
 * count.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode to 0 or empty text, and grayscale_image_url maps to the shorter
 * grayscaleUrl property.
 */
@Serializable
data class Badge(
    @SerialName("id")                   val id: Int          = 0,
    @SerialName("name")                 val name: String     = "",
    @SerialName("description")          val description: String = "",
    @SerialName("image_url")            val imageUrl: String    = "",
    @SerialName("grayscale_image_url")  val grayscaleUrl: String = "",
    @SerialName("count")                val count: Int       = 0,
)
