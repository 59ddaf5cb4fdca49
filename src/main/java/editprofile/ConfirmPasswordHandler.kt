/*
 * Stores a confirmed password in the view model's form state, then launches a profile submit job.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment

class ConfirmPasswordHandler (val fragment: EditProfileFragment) : Function1<String, Unit> {

    override fun invoke(password: String) {
        fragment.run {
            viewModel.run {
                // Written before launch, so the form already holds the password when the job is
                // created.
                formState.oldPassword = password
                launchWith {
                    ProfileSubmitJob(this@run)
                }
            }
        }
    }
}
