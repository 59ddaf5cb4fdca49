package app.deeplink

import presentation.base.BaseViewModel
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Contract for a video player screen. The player view, cast controls, listener, view model and
 * cast context all arrive through initialize, not a constructor.
 */
interface PlayerController {
    /**
     * Resources allocated for video reproducing
     */
    fun release()

    /**
     * Release, when a player was initialized
     */
    fun releaseWhenAvailable()

    /**
     * Initialize Controller
     * @param playerView Fullscreen Player view
     * @param inputUrl Video url (HLS or MP4)
     * @param viewModel ViewModel
     * @param playerEventListener Listener position events
     * @param videoDetail Video detail
     * @param castContext Cast context, null where casting is not available
     * @param castPlayerView Cast player control view
     */
    fun initialize(
        playerView: PlayerView,
        inputUrl: String,
        viewModel: BaseViewModel,
        playerEventListener: Player.Listener?,
        videoDetail: CLIPlayerVideoDetail,
        castContext: CastContext?,
        castPlayerView: PlayerControlView?
    )

    /**
     * Play video
     */
    fun play()

    /**
     * Pause Video
     */
    fun pause()

    /**
     * Set Mute/Unmute
     * @param isMuted
     */
    fun setMuted(isMuted: Boolean)

    /**
     * Platform the video plays on, "Android" or "Chromecast"
     */
    val videoId: String

    /**
     * Get current video position, in seconds
     */
    val position: Long

    /**
     * Get Exoplayer
     */
    val player: Player

    /**
     * Index of the chosen playback speed (Constants.factorsByIndex)
     */
    var repeatMode: Int

    /**
     * Track a media quality change
     */
    fun trackQualityChangeEvent(quality: String)

    /**
     * Track a player event, e.g. "Flipped video player"
     */
    fun trackPlayerEvent(event: String)

    /**
     * Should auto-play when ready
     */
    fun setAutoPlay(isAutoPlay: Boolean)

    /**
     * Get Cast media info (Chromecast)
     */
    fun getCastMediaInfo(): RemoteMediaClient?

    /**
     * Seconds watched since playback last started
     */
    val duration: Double

    /**
     * Track selector of the current media
     */
    val currentTrack: DefaultTrackSelector

    /**
     * Share of the video played, 0 to 1
     */
    val playbackSpeed: Float

    /**
     * Set media playback speed
     * @param speed Player speed
     */
    fun setPlaybackSpeed(speed: Float)

    /**
     * Media volume
     */
    var volume: Float
}
