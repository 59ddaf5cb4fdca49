/*
 * Serializable body holding one required string, encoded under the key coupon.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CouponRequest(
    val coupon: String
)
