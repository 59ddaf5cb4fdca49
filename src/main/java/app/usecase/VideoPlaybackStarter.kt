package app.usecase

interface VideoPlaybackStarter {
    /**
     * Takes only an id; the repository removes that class from the member's watchlist.
     */
    suspend fun removeFromWatchlist(videoId: Int)
}
