/*
 * Holds the new-password screen's state: the password typed so far, the event objects for the
 * password error and for save completion, and the use cases that supply the user id and save the
 * password.
 */
package app.createpassword

import android.app.Application
import app.common.events.SingleLiveEvent
import app.usecase.CreateNewPasswordUseCase
import app.usecase.UserIdProvider
import presentation.base.BaseViewModel

open class CreateNewPasswordViewModel(
        val context: Application,
        val getUserIdUseCase: UserIdProvider,
        val createNewPasswordUseCase: CreateNewPasswordUseCase)
    : BaseViewModel()
{
    var password = ""
    val passwordError = SingleLiveEvent<String?>()
    val saveCompleted = SingleLiveEvent<Void?>()
}
