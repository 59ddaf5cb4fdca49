/*
 * Turns any Throwable into an ErrorMessage. API errors and Retrofit HTTP errors keep their status
 * code and a parsed error body, and anything else becomes Unknown carrying its message.
 * requiresLogout then decides from the code whether the session must end.
 */
package app.text

import app.error.ErrorMessage
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.domain.model.AppError
import kotlinx.serialization.json.Json
import retrofit2.HttpException

object ErrorMapper {
    private val json = Json { ignoreUnknownKeys = true }

    fun toErrorMessage(throwable: Throwable): ErrorMessage = when (throwable) {
        is AppError.ApiError -> ErrorMessage.WithCode(throwable.code, throwable.errorResponse, throwable)
        is HttpException -> ErrorMessage.WithCode(throwable.code(), errorBody(throwable), throwable)
        else -> ErrorMessage.Unknown(throwable.message?.let { ErrorResponse(it) }, throwable)
    }

    /** An expired or unknown session (401) and a refused account (1001 to 1004) end the session. */
    fun requiresLogout(errorMessage: ErrorMessage.WithCode): Boolean =
        errorMessage.code == 401 || errorMessage.code in 1001..1004

    /**
     * runCatching turns a missing response or body, or text that does not decode as ErrorResponse,
     * into null instead of an exception.
     */
    private fun errorBody(exception: HttpException): ErrorResponse? = runCatching {
        json.decodeFromString(ErrorResponse.serializer(), exception.response()?.errorBody()?.string().orEmpty())
    }.getOrNull()
}
