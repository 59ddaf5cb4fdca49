/*
 * Runs view-model work in viewModelScope with shared loading and error handling. launchWith sets
 * the loading flag, runs the block, then clears the flag and calls postProcess. If the block
 * throws, its handler clears the flag, maps the throwable to an ErrorMessage, may log the user
 * out, and posts the message. track sends analytics on the IO dispatcher and swallows failures.
 */
package presentation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.events.SingleLiveEvent
import app.di.DispatcherProvider
import app.error.ErrorMessage
import app.text.ErrorMapper
import app.usecase.AnalyticsEventSink
import app.usecase.LogoutUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// ============================================================================
// BASE VIEWMODEL
// ============================================================================

open class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Open so subclasses can supply a different provider; runIO and runDefault read it on every
     * call.
     */
    open val dispatcherProvider: DispatcherProvider by inject()

    open val isLoading = SingleLiveEvent<Boolean>()
    /**
     * Default target for launchWith errors; callers may pass another observable instead.
     */
    open val error = SingleLiveEvent<ErrorMessage>()

    private val trackingUseCase: AnalyticsEventSink by inject()
    private val clearUserSessionUseCase: LogoutUseCase by inject()



    private fun showDefaultLoading(show: Boolean) {
        isLoading.value = show
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    open fun launchWith(
        showLoading: Boolean = true,
        errorMessageObservable: MutableLiveData<ErrorMessage> = error,
        postProcess: () -> Unit = {},
        block: suspend CoroutineScope.() -> Unit,
    ): Job {

        // Runs only when block fails with an uncaught exception, so postProcess is skipped on
        // failure and the loading flag must be cleared here.
        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                // ALWAYS hide loading on error
                if (showLoading) {
                    showDefaultLoading(false)
                }
                val errorMessage = ErrorMapper.toErrorMessage(throwable)

                // Handle auth errors (logout); codes 1003 and 1004 never end the session
                if (errorMessage is ErrorMessage.WithCode &&
                    errorMessage.code != 1003 &&
                    errorMessage.code != 1004 &&
                    ErrorMapper.requiresLogout(errorMessage)
                ) {
                    clearUserSessionUseCase.logout()
                }
                errorMessageObservable.value = errorMessage
            }

        return viewModelScope.launch(exceptionHandler) {

            if (showLoading) {
                showDefaultLoading(true)
            }

            // A throw here skips the lines below and goes to exceptionHandler.
            block()

            // ← NORMAL SUCCESS
            if (showLoading){
                showDefaultLoading(false)
            }
            // Runs after the loading flag is cleared, and only on success.
            postProcess()

        }
    }

    open fun track(
        eventName: String,
        properties: Map<String, Any> = HashMap()
    ) {
        track {
            it.trackCustomEvent(eventName, properties)
        }
    }

    /**
     * An empty handler swallows every failure, so analytics never reports errors to the UI.
     */
    open fun track(block: suspend CoroutineScope.(AnalyticsEventSink) -> Unit) {
        val exceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                //nothing
            }

        viewModelScope.launch(exceptionHandler) {
            runIO {
                block(trackingUseCase)
            }
        }
    }

    open suspend fun <T> runDefault(block: suspend CoroutineScope.() -> T): T =
        withContext(dispatcherProvider.defaultDispatcher, block)

    open suspend fun <T> runIO(block: suspend CoroutineScope.() -> T): T =
        withContext(dispatcherProvider.ioDispatcher, block)

}
