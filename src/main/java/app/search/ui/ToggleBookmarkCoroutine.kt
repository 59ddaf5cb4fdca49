/*
 * Adds the video to the watchlist when bookmarked is true and removes it otherwise, running the
 * use case call inside the view model's runIO.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.CoroutineScope

class ToggleBookmarkCoroutine(
    private val viewModel: SearchViewModel,
    private val bookmarked: Boolean,
    private val video: Video
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runIO { if (bookmarked) viewModel.addToWatchlistUseCase.addToWatchlist(video.videoId) else viewModel.removeFromWatchlistUseCase.removeFromWatchlist(video.videoId) }
    }
}
