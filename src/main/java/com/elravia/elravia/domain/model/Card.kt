/*
 * Represents a saved payment card decoded from snake_case JSON, with a default on every field so
 * absent keys still decode. Three derived display strings build on one another, and each falls
 * back to an empty string when any part is blank.
 */
package com.elravia.elravia.domain.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Card(
    @SerialName("id")
    val id: Int = 0,
    @SerialName("stripe_card_id")
    val stripeCardId: String = "",
    val brand: String = "",
    val last4: String = "",
    @SerialName("exp_month")
    val expMonth: String = "",
    @SerialName("exp_year")
    val expYear: String = "",
    @SerialName("address_zip")
    val addressZip: String = "",
    @SerialName("default")
    val default: Boolean = false
) {

    val shortDescription: String = if (brand.isNotBlank() && last4.isNotBlank()) {
        "$brand ending in $last4"
    } else {
        ""
    }

    val expiration: String = if (expMonth.isNotBlank() && expYear.isNotBlank()) {
        "Expires $expMonth/$expYear"
    } else {
        ""
    }

    /**
     * Needs both earlier strings to be non-blank. For example, Visa, 4242 and 04/27 give "Visa
     * ending in 4242 (expires 04/27)", lowercased with the device locale.
     */
    val displayPaymentMethod: String = if (shortDescription.isNotBlank() && expiration.isNotBlank()) {
        "$shortDescription (${expiration.lowercase(Locale.getDefault())})"
    } else {
        ""
    }

}
