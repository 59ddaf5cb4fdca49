package app.usecase

/** Ends the session on this device only: the stored token and profile are cleared. */
interface LogoutUseCase {
    fun logout()
}
