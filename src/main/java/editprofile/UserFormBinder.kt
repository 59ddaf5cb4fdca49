/*
 * Fills the edit-profile form from a User and makes the form visible.
 */
package editprofile

import androidx.core.view.isVisible
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import app.glide.AvatarLoader

class UserFormBinder(private val fragment: EditProfileFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        fragment.editFormView.apply {
            llEditProfileForm.isVisible = true
            AvatarLoader.loadAvatarWithDefault(
                ivEditProfileAvatar,
                user.avatar,
                user.getFullName(),
                R.dimen.instructor_initial_name_size,
                R.dimen.instructor_avatar_size
            )
            // The header name joins firstName and lastName with a single space, while the avatar
            // loader is given getFullName instead.
            tvEditProfileName.text = "${user.firstName} ${user.lastName}"
            // If a text watcher such as EditFieldWatcher is attached to this field, setText fires
            // it and pushes the email into the view model.
            etEditProfileEmail.setText(user.email)
            etEditProfileUsername.setText(user.profileName)
            cbEditProfileReceiveEmails.isChecked = user.subscribed
        }
    }
}
