/*
 * Logs in via runIO with the view model's email and password, tracks a denied, cancelled or
 * past-due account, loads the profile, publishes whether it has assignments, then syncs the
 * AppsFlyer id.
 */
package app.signin

class SignInCoroutine(val viewModel: SignInViewModel) {
    suspend operator fun invoke() {
        val user = viewModel.runIO {
            viewModel.signInUseCase.login(viewModel.email, viewModel.password)
        }

        when {
            !user.ableToAccessDancerPage -> {
                viewModel.track { it.trackLogin("Access dancer page denied") }
            }

            user.isCancelled -> {
                viewModel.track { it.trackLogin("Membership Cancelled") }
            }

            user.studioTooLongPastDue -> {
                viewModel.track { it.trackLogin("Studio pass due") }
            }
        }
        val userProfile = viewModel.runIO { viewModel.getUserProfileUseCase.loadUserProfile(user.id) }
        viewModel.loggedIn.value = userProfile.hasAssignments
        viewModel.runIO { viewModel.updateAppsFlyerUseCase.syncAppsFlyerUid() }
    }
}
