/*
 * Saves progress, position and duration through the view model's use case inside runIO, then
 * publishes progress on progressEvent.
 */
package app.main

internal class UpdateVideoProgressRoutine(
    private val viewModel: MainViewModel,
    private val progress: Int,
    private val position: Long,
    private val duration: Long
) {

    suspend operator fun invoke() {
        viewModel.run {
            runIO {
                setVideoProgressUseCase.updateWatchProgress(progress, position, duration)
            }
            progressEvent.value = progress
        }
    }
}
