/*
 * Loads the subscription and, only when it has a Stripe part, makes a second repository call for
 * billings and attaches them to that object before returning it.
 */
package app.usecase

import com.elravia.elravia.domain.model.UserSubscription
import app.repository.UserRepository

class UserSubscriptionFetcher (private val userRepository: UserRepository): SubscriptionProvider {
    override suspend fun getUserSubscription(): UserSubscription {
        val userSubscription = userRepository.getUserSubscription()
        if (userSubscription.stripeSubscription != null) {
            userSubscription.stripeSubscription!!.userBillings = userRepository.getUserBillings()
        }
        return userSubscription
    }
}
