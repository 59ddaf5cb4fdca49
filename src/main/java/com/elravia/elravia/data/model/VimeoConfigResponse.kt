/*
 * Deserializes a config response whose request section may be JSON null.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VimeoConfigResponse(
    val request: VimeoRequest?
)
