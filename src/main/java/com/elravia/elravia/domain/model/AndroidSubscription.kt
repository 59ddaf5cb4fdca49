/*
 * Holds a subscription's product, description, status, plan and billing interval, each an empty
 * string when the key is missing.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AndroidSubscription(
    @SerialName("product_id") val productId: String = "",
    val description: String = "",
    @SerialName("display_status") val displayStatus: String = "",
    @SerialName("plan_name") val planName: String = "",
    val interval: String = ""
) {
    /**
     * Set once at construction; only the exact value "year" gives true, so "month" or "" gives
     * false.
     */
    val isAnnualPeriod: Boolean = interval == "year"
}
