/*
 * Serializable request body that pairs email and password with the sending device's details.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserBodyRequest(
    val email: String = "",
    val password: String = "",
    val device: DeviceBodyRequest = DeviceBodyRequest()
)
