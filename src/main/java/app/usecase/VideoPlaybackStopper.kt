package app.usecase

interface VideoPlaybackStopper {
    /**
     * Takes only an id; the repository adds that class to the member's watchlist.
     */
    suspend fun addToWatchlist(videoId: Int)
}
