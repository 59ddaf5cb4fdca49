/*
 * Serializes a purchase token and product id, with the id sent under the key subscription_id.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyPurchaseRequest(
    val token: String,
    @SerialName(value = "subscription_id")
    val productId: String
)
