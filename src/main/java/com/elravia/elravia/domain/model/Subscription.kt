/*
 * Holds one subscription record decoded from JSON, with snake_case keys mapped by @SerialName and
 * missing fields taking their defaults. The derived values in the body are computed once, when the
 * object is constructed.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.elravia.elravia.util.DateFormatter

@Serializable
data class Subscription(
    @SerialName("id")
    val id: Int = 0,
    @SerialName("stripe_subscription_id")
    val stripeSubscriptionId: String = "",
    val tariff: String = "",
    @SerialName("current_period_end")
    val currentPeriodEnd: Long = 0,
    @SerialName("canceled_at")
    val canceledAt: Long = 0,
    @SerialName("trial_end")
    val trialEnd: Long = 0,
    val status: Int = 0,
    @SerialName("display_status")
    val displayStatus: String = "",
    @SerialName("plan_name")
    val planName: String = "",
    val interval: String = ""
) {
    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it, and copy leaves
     * the new object with a fresh default.
     */
    var userBillings: UserBillings = UserBillings()

    // Timestamps are in seconds; converted to milliseconds here.
    val formattedCurrentPeriodEnd: String = DateFormatter.format(currentPeriodEnd * 1000)
    val isAnnualPeriod: Boolean = interval == "year"
    /**
     * Checked against the clock only at construction, so it goes stale later; a trialEnd of 0
     * gives false.
     */
    val isOnTrialingPeriod: Boolean = trialEnd * 1000 > System.currentTimeMillis()
}
