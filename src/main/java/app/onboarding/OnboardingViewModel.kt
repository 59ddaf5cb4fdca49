/*
 * Keeps an onboarding step counter and two single-shot events. verifyToken loads a user profile
 * through runIO, publishes its hasAssignments flag on userState, and then fires completionEvents.
 */
package app.onboarding

import androidx.lifecycle.viewModelScope
import app.common.events.SingleLiveEvent
import app.usecase.AnalyticsEventSink
import app.usecase.EventLogger
import app.usecase.IsLoggedInUseCase
import app.usecase.SignOutUseCase
import app.usecase.UserIdProvider
import app.usecase.UserKeySource
import app.usecase.UserProfileLoader
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel

class OnboardingViewModel(
    val getUserTokenUseCase: UserKeySource,
    val getUserIdUseCase: UserIdProvider,
    private val getUserProfileUseCase: UserProfileLoader,
    val getFirstTimeOpenAppUseCase: IsLoggedInUseCase,
    val setAppOpenedUseCase: SignOutUseCase,
    private val trackAnalyticsRegistrationEventUseCase: EventLogger
) : BaseViewModel() {
    var onboardingStep = 0

    val completionEvents = SingleLiveEvent<Void>()
    val userState = SingleLiveEvent<Boolean>()

    /**
     * Sends a fixed registration action name to the given sink, with null as the extra data.
     */
    suspend fun trackOnboardingSignUp(analytics: AnalyticsEventSink) {
        analytics.trackAction("Registration: Click CTA", null)
    }

    suspend fun verifyToken(userId: Int) {


        val response = runIO { getUserProfileUseCase.loadUserProfile(userId) }


        // userState is assigned before completionEvents fires, so a completion observer runs after
        // the assignment flag has been posted.
        userState.value = response.hasAssignments

        completionEvents.value = null
    }
}
