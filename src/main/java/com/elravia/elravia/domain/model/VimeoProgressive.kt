/*
 * Serializable progressive stream entry with a URL, quality label and height, each decoding as
 * empty or zero when absent.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class VimeoProgressive(
    val url: String = "",
    val quality: String = "",
    val height: Int = 0
)
