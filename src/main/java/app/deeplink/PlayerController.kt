package app.deeplink

import analytics.AnalyticsService
import presentation.base.BaseViewModel
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import media.MediaTrack

/**
 * Contract for a video player screen. The player view, mini player controls, listener, view model
 * and analytics all arrive through initialize, not a constructor.
 */
interface PlayerController {
    /**
     * Resources allocated for video reproducing
     */
    fun release()

    /**
     * Initialize Controller
     * @param playerView Fullscreen Player view
     * @param videoId Video ID
     * @param viewModel ViewModel
     * @param playerListener Listener position events
     * @param videoDetail Video detail
     * @param analyticsService Analytics service
     * @param miniPlayerControlView Mini player control view
     */
    fun initialize(
        playerView: PlayerView,
        videoId: String,
        viewModel: BaseViewModel,
        playerListener: Player.Listener,
        videoDetail: CLIPlayerVideoDetail,
        analyticsService: AnalyticsService,
        miniPlayerControlView: PlayerControlView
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
     * Get current video ID
     */
    fun getVideoId(): String

    /**
     * Get current video position
     */
    fun getPosition(): Long

    /**
     * Get Exoplayer
     */
    fun getPlayer(): Player

    /**
     * Set Repeat mode (Loop)
     */
    fun setRepeatMode(repeatMode: Int)

    /**
     * Get Repeat mode (Loop)
     */
    fun getRepeatMode(): Int

    /**
     * Change media quality
     */
    fun setQuality(quality: String)

    /**
     * Change subtitle language
     */
    fun setSubtitleLanguage(subtitleLanguage: String)

    /**
     * Should auto-play when ready
     */
    fun setAutoPlay(isAutoPlay: Boolean)

    /**
     * Get Cast media info (Chromecast)
     */
    fun getCastMediaInfo(): RemoteMediaClient

    /**
     * Get video duration from player
     */
    fun getDuration(): Double

    /**
     * Get current media track
     */
    fun getCurrentTrack(): MediaTrack

    /**
     * Get current playback speed
     */
    fun getPlaybackSpeed(): Float

    /**
     * Set media playback speed
     * @param speed Player speed
     */
    fun setPlaybackSpeed(speed: Float)

    /**
     * Set media volume
     * @param volume Video Volume
     */
    fun setVolume(volume: Float)

    /**
     * Get current volume
     */
    fun getVolume(): Float
}
