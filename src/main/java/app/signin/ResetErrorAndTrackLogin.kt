/*
 * Fires the view model's login-failed event, then tracks a login event.
 */
package app.signin

class ResetErrorAndTrackLogin(val viewModel: SignInViewModel): () -> Unit{
    override fun invoke()
    {
        viewModel.loginFailed.value = Unit
        viewModel.track("Log in")
    }
}
