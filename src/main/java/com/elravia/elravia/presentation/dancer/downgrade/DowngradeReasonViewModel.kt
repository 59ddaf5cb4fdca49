/*
 * Drives the account downgrade screen by storing the chosen reason, then either downgrading
 * directly or emitting a one-shot event that points the user to the Play Store or iTunes
 * subscriptions. A direct downgrade calls downgradeSubscription, reloads the profile by user id
 * and publishes the formatted downgrade time through downgradeSuccess before calling the tracking
 * hook.
 */
package com.elravia.elravia.presentation.dancer.downgrade

import app.common.events.SingleLiveEvent
import app.usecase.ChangeEmailUseCase
import app.usecase.UserIdProvider
import app.usecase.UserProfileLoader
import com.elravia.elravia.domain.model.User
import com.elravia.elravia.util.formatDate
import presentation.base.BaseViewModel

open class DowngradeReasonViewModel(
    private val downgradeUseCase: ChangeEmailUseCase,
    private val getUserProfileUseCase: UserProfileLoader,
    private val getUserIdUseCase: UserIdProvider,
    ) : BaseViewModel() {

    /**
     * Sent with the downgrade request, so updateReason should run before downgradeAccount or empty
     * strings go out.
     */
    open var reason: String = ""
    open var detailReason: String = ""

    open val downgradeSuccess = SingleLiveEvent<String>()
    open val openPlayStoreSubscriptionsEvent = SingleLiveEvent<Unit>()
    open val openItuneSubscriptionsEvent = SingleLiveEvent<Unit>()

    open fun requestDowngradeAccount(data: UserDowngradeData) {
        // Flags are checked in order, so the first true one wins; with all three false nothing
        // happens.
        when {
            data.ableToDowngradeSubscriptionDancer -> downgradeAccount()
            data.ableToDowngradeAndroidSubscriptionDancer -> openPlayStoreSubscriptionsEvent.value = null
            data.ableToDowngradeITunesSubscriptionDancer -> openItuneSubscriptionsEvent.value = null
        }
    }

    open fun updateReason(reason: String, detailReason: String) {
        this.reason = reason
        this.detailReason = detailReason
    }

    open fun downgradeAccount() {
        launchWith {
            val user = runIO {
                downgradeUseCase.downgradeSubscription(reason, detailReason)
                val userId = getUserIdUseCase.getUserId()
                // With no user id the block yields null, so neither the success event nor tracking
                // fires.
                userId?.let {
                    getUserProfileUseCase.loadUserProfile(it.toInt())
                }
            }
            user?.let {
                downgradeSuccess.setValue((user.downgradedAt * 1000).formatDate())
                trackDowngradeSuccess(user)
            }
        }
    }

    // Hook for subclasses; does nothing by default.
    open fun trackDowngradeSuccess(user: User) {
    }
}
