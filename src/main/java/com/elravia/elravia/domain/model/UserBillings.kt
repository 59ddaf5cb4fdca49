/*
 * Holds the next billing amount, date and currency decoded from JSON, and builds display strings
 * for them once, when the object is constructed.
 */
package com.elravia.elravia.domain.model

import com.elravia.elravia.util.formatAmount
import com.elravia.elravia.util.formatDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Example: 1999 cents becomes 19.99 before formatAmount, and 60 seconds becomes 60000 milliseconds
 * before formatDate.
 */
@Serializable
data class UserBillings(
    @SerialName("next_billing_amount") val nextBillingAmount: Long = 0L,
    @SerialName("next_billing_date") val nextBillingDate: Long = 0L,
    val currency: String = ""
) {
    // Amount is stored in cents
    val formattedBillingAmount: String = (nextBillingAmount / 100.0).formatAmount()

    // Date is stored in seconds
    val formattedNextBillingDate: String = (nextBillingDate * 1000).formatDate()
}
