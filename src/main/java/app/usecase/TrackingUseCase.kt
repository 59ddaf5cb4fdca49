/*
 * Non-suspending contract that accepts tracking data as a JSON string.
 */
package app.usecase

interface TrackingUseCase {
    fun track(jsonString: String)
}
