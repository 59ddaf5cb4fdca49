/*
 * Models a profile's favorites, decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key favorite_artists fills favoriteInstructors, and any missing key yields an empty list.
 */
@Serializable
data class ProfileFavorite(
    @SerialName("favorite_styles") val favoriteStyles: List<Style> = emptyList(),
    @SerialName("favorite_collections") val favoriteCollection: List<Collection> = emptyList(),
    @SerialName("favorite_artists") val favoriteInstructors: List<Instructor> = emptyList(),
    @SerialName("favorite_categories") val favoriteCategories: List<Category> = emptyList()
)
