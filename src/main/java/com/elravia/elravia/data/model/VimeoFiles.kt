/*
 * Holds progressive file entries, and a missing progressive key yields an empty list.
 */
package com.elravia.elravia.data.model

import com.elravia.elravia.domain.model.VimeoProgressive
import kotlinx.serialization.Serializable

@Serializable
data class VimeoFiles(
    val progressive: List<VimeoProgressive> = emptyList()
)
