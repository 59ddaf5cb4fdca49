package app.usecase

interface VideoPlaybackStarter {
    /**
     * Takes only an id; playback state lives in the repository.
     */
    suspend fun startVideo(videoId: Int)
}
