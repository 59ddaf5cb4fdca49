package app.user

/** An authorization code handed back to the app, for the instructor screen to submit. */
data class UserState(val code: String)
