package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A subscription the backend offers for sale on Google Play; productId is the Play SKU. */
@Serializable
data class PlayStoreProduct(
    @SerialName("product_id")
    val productId: String = "",
)
