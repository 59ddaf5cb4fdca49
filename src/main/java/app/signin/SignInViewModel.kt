/*
 * Holds the sign-in form's email and password, which the text watchers update, plus the events and
 * use cases that SignInCoroutine reads and writes.
 */
package app.signin

import android.app.Application
import app.common.events.SingleLiveEvent
import app.usecase.AppsFlyerUidSource
import app.usecase.LoginUseCase
import app.usecase.UserProfileLoader
import presentation.base.BaseViewModel

class SignInViewModel(
    val application: Application,
    val signInUseCase: LoginUseCase,
    val getUserProfileUseCase: UserProfileLoader,
    val updateAppsFlyerUseCase: AppsFlyerUidSource
) : BaseViewModel() {
    val emailError = SingleLiveEvent<String>()
    val passwordError = SingleLiveEvent<String>()
    val loginFailed = SingleLiveEvent<Unit>()
    /**
     * Set by SignInCoroutine to whether the loaded profile has assignments.
     */
    val loggedIn = SingleLiveEvent<Boolean>()
    var email: String = ""
    var password: String = ""
}
