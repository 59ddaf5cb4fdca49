/*
 * Saves the form state, stores the returned user, then posts the save event.
 */
package editprofile

suspend fun EditProfileViewModel.submitProfileChanges() {
    val user = runIO {
        updateUserProfileUseCase.getUser(formState)
    }

    this.userData.setValue(user)
    this.saveEvent.setValue(null)
}
