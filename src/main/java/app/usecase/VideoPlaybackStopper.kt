package app.usecase

interface VideoPlaybackStopper {
    /**
     * Takes only an id; the repository decides what stopping records.
     */
    suspend fun stopVideo(videoId: Int)
}
