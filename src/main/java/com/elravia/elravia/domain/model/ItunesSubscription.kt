/*
 * Describes one iTunes subscription plan decoded from JSON; each absent key decodes as an empty
 * string.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * isAnnualPeriod comes from interval by a case-sensitive match: "year" gives true, while "Year",
 * "month" or "" give false.
 */
@Serializable
data class ItunesSubscription constructor(
    @SerialName("product_id") val productId: String = "",
    @SerialName("description") val description: String = "",
    @SerialName("display_status") val displayStatus: String = "",
    @SerialName("plan_name") val planName: String = "",
    @SerialName("interval") val interval: String = "",
) {
    // Serialized, but not part of equals, hashCode or toString.
    @SerialName("isAnnualPeriod") val isAnnualPeriod: Boolean = interval == "year"
}
