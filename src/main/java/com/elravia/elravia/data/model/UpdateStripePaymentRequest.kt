/*
 * Request body pairing the current password with a Stripe setup intent id under snake_case keys;
 * both default to empty strings when not supplied.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateStripePaymentRequest(
    @SerialName("current_password")
    val currentPassword: String = "",
    @SerialName("stripe_setup_intent_id")
    val stripeSetupIntentId: String = ""
)
