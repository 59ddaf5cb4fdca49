package app.usecase

/** Ends the session on this device: the stored token and profile are cleared. */
interface LogoutUseCase {
    fun logout()
}
