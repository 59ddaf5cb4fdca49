/*
 * Nests a NewPasswordRequest under the key user, defaulting to a freshly built one.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateNewPasswordRequest(
    @SerialName("user") val data: NewPasswordRequest = NewPasswordRequest()
)
