/*
 * Serializable body of two strings, os and token, both with default values.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBodyRequest(
    val os: String = "android",
    val token: String = "token"
)
