/*
 * Runs refreshUser inside runIO, then tracks "Log out" and resets the selected tab to -1, in that
 * order.
 */
package app.main

internal class SignOutRoutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.run {
            runIO {
                signOutUseCase.refreshUser()
            }
            track("Log out")
            selectTab(-1)
        }
    }
}
