/*
 * Request body nesting a UserProfileRequest under the key user, defaulting to one built with its
 * own defaults.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateUserProfileRequest(
    val user: UserProfileRequest = UserProfileRequest()
)
