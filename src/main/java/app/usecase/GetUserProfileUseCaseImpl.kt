/*
 * Loads a user profile, registers the user id with analytics, then throws AppError.ApiError for
 * accounts that fail the access checks. The flush and both analytics id calls run before the
 * checks, so a rejected user has already been flushed and identified.
 */
package app.usecase

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.elravia.elravia.R
import com.elravia.elravia.common.extension.ErrorResponse
import com.elravia.elravia.domain.model.AppError
import com.elravia.elravia.domain.model.User
import com.google.firebase.analytics.FirebaseAnalytics
import app.repository.UserRepository

class GetUserProfileUseCaseImpl(
    private val userRepository: UserRepository,
    private val trackingUseCase: AnalyticsEventSink,
    private val context: Application,
) : UserProfileLoader {
    override suspend fun loadUserProfile(userId: Int, refresh: Boolean): User {
        val user = userRepository.getUserProfile(userId, refresh)

        trackingUseCase.flushEvents()

        // The Int id is sent as its decimal string to both Firebase and AppsFlyer, so 42 becomes
        // "42".
        FirebaseAnalytics.getInstance(context).setUserId(userId.toString())
        AppsFlyerLib.getInstance().setCustomerUserId(userId.toString())

        val errorMessage: String
        val errorCode: Int

        // Branches are tried in order and the first true one wins. For example, a cancelled user
        // without dancer page access gets the dancer-role message. Only the delinquent case uses
        // 1003, which leaves the stored user data in place.
        when {
            !user.ableToAccessDancerPage -> {
                errorMessage = context.getString(R.string.sign_in_without_dancer_role)
                errorCode = 1001
            }

            user.isCancelled -> {
                errorMessage = context.getString(R.string.sign_in_with_canceled_acc)
                errorCode = 1001
            }

            user.studioTooLongPastDue -> {
                errorMessage = context.getString(R.string.sign_in_with_past_due_studio)
                errorCode = 1001
            }

            user.isSubscriptionDelinquent -> {
                errorMessage = context.getString(R.string.past_due_message)
                errorCode = 1003
            }

            else -> {
                errorMessage = ""
                errorCode = 1001
            }
        }

        if (errorMessage.isNotBlank()) {
            // Error 1001 also clears the stored user before failing
            if (errorCode == 1001) userRepository.clearUserData()
            throw AppError.ApiError(errorCode, ErrorResponse(errorMessage))
        }

        return user
    }
}
