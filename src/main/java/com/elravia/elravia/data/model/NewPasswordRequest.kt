/*
 * Serializable body carrying one password field for a new password.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class NewPasswordRequest(val password: String = "")
