/*
 * Fetches and stores a Stripe client secret. Given a password, it then resolves a setup intent id
 * from that secret, sends both to the update use case, polls the user check and publishes the
 * outcome. requestStripeClientSecret must complete first, since updateUserPayment reads the stored
 * secret.
 */
package pastdue

import app.common.events.SingleLiveEvent
import app.usecase.CurrentUserProvider
import app.usecase.ResetPasswordUseCase
import app.usecase.StringResolverSource
import app.usecase.StripeSecretSource
import app.usecase.UpdateUserUseCase
import presentation.base.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ticker

/**
 * ViewModel handling Stripe payment attempts and subscription validation.
 */
open class PastDueViewModel(
    val checkUserAccessibilityUseCase: UpdateUserUseCase,
    val requestStripeClientSecretUseCase: StripeSecretSource,
    val retrieveSetupIntentIdUseCase: StringResolverSource,
    val updateStripePaymentUseCase: ResetPasswordUseCase,
    val getUserLocalDataUseCase: CurrentUserProvider
) :BaseViewModel() {

    var clientSecret: String = ""
    val accessibilityResult: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val clientSecretResult: SingleLiveEvent<String> = SingleLiveEvent()

    fun requestStripeClientSecret() {
        launchWith {
            val response = runIO {
                requestStripeClientSecretUseCase.fetchClientSecret()
            }
            clientSecret = response
            clientSecretResult.value = response
        }
    }

    fun updateUserPayment(password: String) {
        launchWith {
            val setupIntentId = runIO {
                retrieveSetupIntentIdUseCase.resolveString(clientSecret)
            }
            // An empty id stops here: nothing is sent and accessibilityResult is never posted.
            if (setupIntentId.isEmpty()) {
                return@launchWith
            }
            runIO {
                updateStripePaymentUseCase.resetPassword(password, setupIntentId)
            }
            // When there is no current user, id -1 is polled.
            pingToCheckUserAccessibility(getUserLocalDataUseCase.getCurrentUser()?.id ?: -1)
        }
    }

    /**
     * Polls the user accessibility check every 3 seconds until it succeeds
     * or more than 60 seconds have been spent.
     */
    suspend fun pingToCheckUserAccessibility(id: Int) {
        var success = false
        val ticker = ticker(delayMillis = 3000, initialDelayMillis = 0)

        var totalTime = 0L
        // totalTime grows by 3000 per attempt, so after 21 failed attempts it reaches 63,000,
        // exceeds this limit and ends polling.
        val maxTime : Long = 60 * 1000
        try {
            for (event in ticker) {
                if (totalTime > maxTime) break
                try {
                    runIO {
                        // Counted before the call, so each attempt costs 3000 ms no matter how
                        // long it actually takes.
                        totalTime += 3000
                        checkUserAccessibilityUseCase.update(id)
                    }
                    success = true
                    break
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed check is retried on the next tick
                }
            }
        } finally {
            // Cancel the ticker to release system resources
            ticker.cancel()
        }
        // Reached only if not cancelled; it is true after the first check that doesn't throw.
        accessibilityResult.value = success
    }
}
