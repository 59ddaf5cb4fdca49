/*
 * Implements TrackingUseCase by passing the JSON string, unparsed and unchecked, to
 * TrackingRepository for saving.
 */
package app.usecase

import app.repository.TrackingRepository

class TrackingUseCaseImpl(private val trackingRepository: TrackingRepository) : TrackingUseCase {
    override fun track(jsonString: String) {
        trackingRepository.saveAppsFlyerData(jsonString)
    }
}
