package app.signin

class ResetErrorAndTrackLogin(val viewModel: SignInViewModel): () -> Unit{
    override fun invoke()
    {
        viewModel.loginFailed.value = null
        viewModel.track("Log in")
    }
}
