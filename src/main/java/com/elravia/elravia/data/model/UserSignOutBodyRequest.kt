package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

/**
 * Signs the user out
 */
@Serializable
data class UserSignOutBodyRequest(
    val device: DeviceBodyRequest = DeviceBodyRequest()
)
