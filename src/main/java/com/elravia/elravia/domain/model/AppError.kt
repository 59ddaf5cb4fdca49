package com.elravia.elravia.domain.model

import com.elravia.elravia.common.extension.ErrorResponse

/** An error the app raises itself, with the code and body a backend error would carry. */
sealed class AppError(message: String) : Exception(message) {
    class ApiError(val code: Int, val errorResponse: ErrorResponse) : AppError(errorResponse.errors)
}
