/*
 * Implements identifyUser by passing the user id to TrackingRepository.trackAbandonedCart and
 * doing nothing else.
 */
package app.usecase

import app.repository.TrackingRepository

class TrackingIdentifierImpl(private val trackingRepository: TrackingRepository) : TrackingIdentifier {
    override suspend fun identifyUser(userId: String) = trackingRepository.trackAbandonedCart(userId)
}
