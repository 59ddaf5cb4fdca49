/*
 * Serializable wrapper carrying a nullable VimeoFiles value under the files key.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VimeoRequest(
    val files: VimeoFiles?
)
