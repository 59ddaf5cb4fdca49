package app.error

import com.elravia.elravia.common.extension.ErrorResponse

/**
 * An error as a screen shows it. The code is an HTTP status, or one of the app's own account codes
 * (1001 to 1004) that GetUserProfileUseCaseImpl gives.
 */
sealed class ErrorMessage {
    abstract val errorResponse: ErrorResponse?

    data class WithCode(
        val code: Int,
        override val errorResponse: ErrorResponse?,
        val cause: Throwable? = null,
    ) : ErrorMessage()

    /** No answer came (no connection, a body that could not be read). */
    data class Unknown(override val errorResponse: ErrorResponse?, val cause: Throwable?) : ErrorMessage()
}
