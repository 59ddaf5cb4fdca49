/*
 * Carries attribution conversion data decoded by kotlinx.serialization, mapping snake_case JSON
 * keys onto camelCase properties.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field stays a String, including is_first_launch, and defaults make each key optional when
 * decoding.
 */
@Serializable
data class AppsFlyerConversion(
    @SerialName("af_status")     val afStatus: String       = "",
    @SerialName("is_first_launch") val isFirstLaunch: String = "",
    @SerialName("media_source")  val mediaSource: String    = "",
    @SerialName("campaign")      val campaign: String       = "",
)
