/*
 * Holds a user's subscription state decoded from JSON: program flags, per-platform downgrade
 * permissions, optional iTunes, Android and web subscription records, and a card. Every field has
 * a default, so a missing key decodes to false or null instead of failing.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Some Kotlin names differ from the JSON keys: the wire key subscription fills stripeSubscription,
 * so any rename must keep the SerialName.
 */
@Serializable
data class UserSubscription(
    @SerialName("d2c_program")                               val d2cProgram: Boolean = false,
    @SerialName("complimentary_program_dancer")              val complimentaryProgramDancer: Boolean = false,
    @SerialName("able_to_downgrade_itunes_subscription_dancer") val ableToDowngradeItunesSubscriptionDancer: Boolean = false,
    @SerialName("itunes_subscription")                       val itunesSubscription: ItunesSubscription? = null,
    @SerialName("able_to_downgrade_android_subscription_dancer") val ableToDowngradeAndroidSubscriptionDancer: Boolean = false,
    @SerialName("android_subscription")                      val androidSubscription: AndroidSubscription? = null,
    @SerialName("able_to_downgrade_subscription_dancer")       val ableToDowngradeSubscriptionDancer: Boolean = false,
    @SerialName("subscription")                              val stripeSubscription: Subscription? = null,
    @SerialName("card")                                      val card: Card? = null,
)
