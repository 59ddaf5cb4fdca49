package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Request models
@Serializable
data class SpotifyTokenRequest(
    @SerialName("access_token") val accessToken: String = "",
    @SerialName("redirect_uri") val redirectUri: String = ""
)
