/*
 * Serializable body whose one string field is encoded as appsflyer_id, not uid.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppsFlyerBodyRequest(
    @SerialName("appsflyer_id")
    val uid: String
)
