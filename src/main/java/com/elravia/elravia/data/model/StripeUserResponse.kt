package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// API Response models
@Serializable
data class StripeUserResponse(
    @SerialName("client_secret") val clientSecret: String = ""
)
