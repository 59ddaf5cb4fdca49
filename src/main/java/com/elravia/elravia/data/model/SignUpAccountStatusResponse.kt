/*
 * Sign-up status reply whose defaults, such as id -1, let absent JSON keys decode.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignUpAccountStatusResponse(
    val status: String = "",
    val id: Int = -1,
    val email: String = "",
    val token: String = ""
)
