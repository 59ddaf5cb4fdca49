/*
 * Serializable error payload: an error message that defaults to empty, plus two optional flags
 * read from snake_case JSON keys.
 */
package com.elravia.elravia.common.extension

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    var errors: String = "",
    @SerialName("password_reset_required")
    val resetPasswordRequired: Boolean? = null,
    @SerialName("android_reactivation")
    val androidReactivation: Boolean? = null
)
