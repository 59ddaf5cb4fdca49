/*
 * Holds the reactivate form's email and password, validates them and calls the reactivation use
 * case. The text watchers and the credentials updater write the two fields. validateAndReactivate
 * posts per-field errors to the one-shot emailError and passwordError events. Only when both
 * fields pass does it run the use case inside runIO and post the response to reactivateResult.
 */
package app.reactivate

import android.app.Application
import app.common.events.SingleLiveEvent
import app.glide.isLongEnough
import app.glide.isValidEmail
import app.usecase.UserReactivator
import com.elravia.elravia.R
import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import presentation.base.BaseViewModel

open class ReactivateViewModel(
    private val context: Application,
    private val requestReactivateAndroidUserUseCase: UserReactivator
) : BaseViewModel() {

    var email = ""
    var password = ""

    val emailError = SingleLiveEvent<String?>()
    val passwordError = SingleLiveEvent<String?>()
    val reactivateResult = SingleLiveEvent<ReactivateAndroidUserResponse>()

    /**
     * Both error events are posted on every call, and null clears a message shown earlier; a fixed
     * email therefore clears its error while a short password still shows one.
     */
    fun validateAndReactivate() {
        val isEmailValid = email.isValidEmail()
        val isPasswordValid = password.isLongEnough()

        emailError.value = if (isEmailValid) null
        else context.getString(R.string.sign_in_invalid_email)

        passwordError.value = if (isPasswordValid) null else
            context.getString(R.string.sign_in_invalid_password)

        if (isEmailValid && isPasswordValid) {
            launchWith {
                // The response is assigned back on the launchWith coroutine once runIO returns.
                reactivateResult.value =
                    runIO {
                        requestReactivateAndroidUserUseCase.reactivateUser(
                            email = email,
                            password = password
                        )
                    }
            }
        }
    }
}
