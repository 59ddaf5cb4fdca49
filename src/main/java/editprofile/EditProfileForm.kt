/*
 * Holds the editable profile form state; every field is nullable except oldPassword.
 */
package editprofile

import java.io.File

data class EditProfileForm(
    var avatar: File? = null,
    var username: String? = null,
    var email: String? = null,
    var newPassword: String? = null,
    var subscribed: Boolean? = null,
    var oldPassword: String = ""
)
