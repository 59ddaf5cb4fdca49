/*
 * Declares a suspending, argument-free fetch of the UserSubscription.
 */
package app.usecase

import com.elravia.elravia.domain.model.UserSubscription

interface SubscriptionProvider {
    suspend fun getUserSubscription(): UserSubscription
}
