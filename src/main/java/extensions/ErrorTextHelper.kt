package extensions

import android.content.res.Resources
import app.error.ErrorMessage
import com.elravia.elravia.R

/** What a screen shows of an error, and where the error sends the member. */
object ErrorTextHelper {
    fun message(error: ErrorMessage, resources: Resources): String =
        error.errorResponse?.errors?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.sign_up_whoops)

    /** A cancelled Android membership can be reactivated from the app. */
    fun isReactivationRequired(error: ErrorMessage) = error.errorResponse?.androidReactivation == true

    /** Errors that end the session, or send the member to another screen, before anything else is done. */
    fun isBlocking(error: ErrorMessage) =
        error is ErrorMessage.WithCode && (error.code in 1001..1004 || error.errorResponse?.resetPasswordRequired == true)

    /** The destination the error sends the member to: -1 for the start, that is onboarding. */
    fun errorCode(error: ErrorMessage): Int = when {
        isReactivationRequired(error) -> R.id.reactivateFragment
        error.errorResponse?.resetPasswordRequired == true -> R.id.createNewPasswordFragment
        error is ErrorMessage.WithCode && error.code == 1003 -> R.id.pastDueFragment
        else -> -1
    }
}
