/*
 * Drives video playback for one screen through a local ExoPlayer and, when both a cast context and
 * a control view are given, a CastPlayer, keeping one of them as currentPlayer. initialize must
 * run first: it builds the local player, seeks to the resume point and, with casting available,
 * registers this object as the cast player's session listener. Session callbacks then call
 * switchPlayer, which copies play-when-ready, position and item index from the outgoing player,
 * stops it and hands those values to the incoming one. Volume and speed go to the local player
 * directly, or to the session's RemoteMediaClient while casting, and analytics events go through
 * the view model's track call. release saves the same three values, so a later initialize resumes
 * from them.
 */
package com.elravia.elravia.common.view

// ExoPlayer's cast extension (CastPlayer, SessionAvailabilityListener) is not served here; its
// stand-in is in stubs/app. Google's cast framework (CastContext, CastSession, RemoteMediaClient)
// is served and used as written.

import android.view.View
import app.deeplink.PlayerController
import cast.CastAppStates
import cast.CastMediaItemConverter
import cast.CastMessageHandler
import cast.ExtraCastMetaData
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import presentation.base.BaseViewModel

class PlayerManagementImpl : PlayerController, SessionAvailabilityListener {

    /**
     * currentPosition (item index), playbackPosition (ms) and isPlayWhenReady are written by
     * release and switchPlayer and read back by initialize and switchPlayer as the resume point.
     */
    private var currentPosition: Int = 0
    private var isPlayWhenReady: Boolean = true
    private var playbackPosition: Long = 0
    /**
     * Wall-clock ms set by setMuted(false) and reset to 0 by setMuted(true); duration derives
     * elapsed seconds from it.
     */
    private var pasuedTime = 0L
    /**
     * Flipped on each pause call; true means the zoom and crop layout is active.
     */
    private var isEnterFullScreen: Boolean = false
    private var listener: Player.Listener? = null
    private lateinit var url: String

    private lateinit var extraData: CLIPlayerVideoDetail
    private lateinit var viewModel: BaseViewModel

    private lateinit var playerView: PlayerView
    private lateinit var localPlayer: ExoPlayer
    private lateinit var currentPlayer: Player
    private lateinit var trackSelector: DefaultTrackSelector


    /**
     * Created at most once, in initialize, and only when both a cast context and a control view
     * are passed; while null, the cast branches do nothing.
     */
    private var mCastPlayer: Player? = null
    private var mPlayerControlView: PlayerControlView? = null
    private var mCastContext: CastContext? = null
    /**
     * Looked up on every read, so it is null when no context is set or after release clears
     * mCastContext.
     */
    private val mCastSession: CastSession?
        get() = mCastContext?.sessionManager?.currentCastSession

    /**
     * The same converter instance is handed to the CastPlayer, and getMediaItems sets its
     * extraMetaData before giving items to that player.
     */
    private var mCastMediaItemConverter: CastMediaItemConverter = CastMediaItemConverter()

    private lateinit var castMetaData: ExtraCastMetaData

    /**
     * Registered on the custom namespace by onCastSessionAvailable.
     */
    private val mCastSessionMessageChannel = CastMessageHandler()

    override fun initialize(
        exoPlayerView: PlayerView,
        url: String,
        viewModel: BaseViewModel,
        listener: Player.Listener?,
        videoPlayerData: CLIPlayerVideoDetail,
        castContext: CastContext?,
        castPlayControl: PlayerControlView?,
    ) {
        this.playerView = exoPlayerView // Store exoPlayerView variable
        this.url = url
        this.viewModel = viewModel
        this.extraData = videoPlayerData
        this.castMetaData = videoPlayerData.toCastMetaData()
        this.mPlayerControlView = castPlayControl
        // Initialize ExoPlayer
        trackSelector = DefaultTrackSelector(exoPlayerView.context)
        this.listener = listener

                val mediaItem = MediaItem.fromUri(url)
        // Keeps 15000 ms of back buffer, retained from a keyframe, and makes the seek back and
        // seek forward steps 15 s each.
        localPlayer = ExoPlayer.Builder(playerView.context)
            .setTrackSelector(trackSelector)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBackBuffer(15000, true)
                    .build()
            )
            .setSeekBackIncrementMs(15000)
            .setSeekForwardIncrementMs(15000)
            .build()

        localPlayer.let { exoPlayer ->
            playerView.player = exoPlayer
            exoPlayer.setMediaItems(listOf(mediaItem))
            exoPlayer.playWhenReady = isPlayWhenReady //Play on load
            // For non-trailers, a stored position in extraData wins when it is later than the
            // saved one: 90000 against 0 seeks to 90000 ms. Trailers always use the saved index
            // and position, which are 0 and 0 on first run.
            if(!extraData.isTrailer) {
                if (extraData.playbackPositionMs > playbackPosition)
                    exoPlayer.seekTo(extraData.playbackPositionMs)
                else
                    exoPlayer.seekTo(currentPosition, playbackPosition)
            } else {
                exoPlayer.seekTo(currentPosition, playbackPosition)
            }
            // On first initialize, or while the local player is current, the new ExoPlayer becomes
            // current and is prepared; if the cast player is current, it stays unprepared until
            // switchPlayer brings it back.
            if (!::currentPlayer.isInitialized  || currentPlayer is ExoPlayer) {
                currentPlayer = exoPlayer
                exoPlayer.prepare()
            }
            // The listener is attached only to the local player here, but release removes it from
            // both players.
            listener?.let {
                exoPlayer.addListener(it)
            }
            // Cast setup needs both arguments; otherwise the earlier mCastContext and mCastPlayer
            // are left as they were.
            if(castContext != null && castPlayControl != null){
                mCastContext = castContext
                // One cast player per manager; the session's availability switches to it and back.
                if (mCastPlayer == null) {
                    mCastPlayer = CastPlayer(castContext, mCastMediaItemConverter)
                        .apply { setSessionAvailabilityListener(this@PlayerManagementImpl) }
                }
                // Tells the receiver the app is active again.
                sendCastMessage(CastAppStates.ACTIVE.toJson())
                // The !! holds because castPlayControl was just checked and stored in
                // mPlayerControlView.
                mPlayerControlView!!.player = mCastPlayer
            }
        }
    }

    /**
     * While casting, the getter reports 1 rather than the receiver's level, and the setter sends
     * the stream volume through RemoteMediaClient, doing nothing without a session.
     */
    override var volume: Float
        get() {
            var currentVolume = 1f
            if (currentPlayer == localPlayer){
                currentVolume = currentPlayer.volume
            }
            return currentVolume
        }
        set(value) {
            if (currentPlayer == localPlayer){
            currentPlayer.volume = value
            }else{
                getCastMediaInfo()?.setStreamVolume(value.toDouble(), null)
            }
        }
    override var repeatMode: Int = 3
    override val currentTrack: DefaultTrackSelector
        get() = trackSelector

    override val player: Player
        get() = currentPlayer

    /**
     * Each call flips isEnterFullScreen: the first switches the view to zoom and the local player
     * to crop-to-fit, the next back to fit, and each reports the matching event.
     */
    override fun pause() {
        isEnterFullScreen = !isEnterFullScreen
        if (isEnterFullScreen){
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            localPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            trackPlayerEvent("Enter fullscreen mode video player")
        }else{
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            localPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            trackPlayerEvent("Exit fullscreen mode video player")
        }
    }
    /**
     * The !! throws when no session exists, and that exception is swallowed; playback then moves
     * to the cast player and the app is announced as active.
     */
    override fun onCastSessionAvailable() {
        try {
            mCastSession!!.setMessageReceivedCallbacks(
                "urn:x-cast:com.cli.custom",
                mCastSessionMessageChannel
            )
        } catch (e: Exception) {
        }
        mCastPlayer?.let { switchPlayer(it) }
        sendCastMessage(CastAppStates.ACTIVE.toJson())
        trackPlayerEvent("Enter Chromecast")
    }
    /**
     * Whole seconds by integer division, so 125900 ms gives 125; once playback has ended, the
     * duration is reported instead.
     */
    override val position: Long
        get() = if (currentPlayer.playbackState == Player.STATE_ENDED) currentPlayer.duration / 1000 else currentPlayer.currentPosition / 1000
    override fun trackQualityChangeEvent(quality: String) {
        viewModel.track { it.trackSubscription(extraData.source, extraData.trackingData, quality) }
    }
    override fun trackPlayerEvent(event: String) {
        viewModel.track {
            it.trackSignUp(
                event,
                extraData.source,
                extraData.trackingData,
                videoId
            )
        }
    }
    /**
     * Lets callers release before initialize has created the local player without touching unset
     * lateinit fields.
     */
    override fun releaseWhenAvailable() {
        if (::localPlayer.isInitialized) release()
    }
    /**
     * State is saved before localPlayer.release so the next initialize can resume. INACTIVE is
     * sent before mCastContext is cleared, because clearing it makes mCastSession read null; the
     * cast player itself is kept.
     */
    override fun release() {
        playbackPosition = currentPlayer.currentPosition
        currentPosition = currentPlayer.currentMediaItemIndex
        isPlayWhenReady = currentPlayer.playWhenReady
        listener?.let {
            localPlayer.removeListener(it)
            mCastPlayer?.removeListener(it)
        }
        localPlayer.release()
        mCastPlayer?.let {
            sendCastMessage(CastAppStates.INACTIVE.toJson())
        }
        mCastContext = null
        if (::playerView.isInitialized) {
            playerView.player = null
        }
    }
    /**
     * Acts only on the cast player; with none created, nothing happens.
     */
    override fun play() {
        mCastPlayer?.play()
    }
    /**
     * switchPlayer returns early if the local player is already current.
     */
    override fun onCastSessionUnavailable() {
        switchPlayer(localPlayer)
        trackPlayerEvent("Exit Chromecast")
    }

    /**
     * Sets both the stored flag, which initialize reads, and the current player.
     */
    override fun setAutoPlay(isAutoPlay: Boolean) {
        isPlayWhenReady = isAutoPlay
        currentPlayer.playWhenReady = isAutoPlay
    }
    /**
     * Unmuting records the current time and muting resets it to 0, so duration counts seconds
     * since the last setMuted(false).
     */
    override fun setMuted(isMuted: Boolean) {
        val currentTime = System.currentTimeMillis()
        pasuedTime = if (isMuted) 0 else currentTime
    }

    override fun getCastMediaInfo(): RemoteMediaClient? {
        return mCastSession?.remoteMediaClient
    }

    /**
     * Label derived from the current player's type, sent with each tracking call.
     */
    override val videoId get() = if (currentPlayer is ExoPlayer) "Android" else "Chromecast"

    /**
     * Fraction of the media played, position over duration: 30000 / 120000 gives 0.25, and 0
     * before initialize.
     */
    override val playbackSpeed: Float
        get() {
            if (!::currentPlayer.isInitialized) {
                return 0f
            }
            return (currentPlayer.currentPosition.toFloat())/ (currentPlayer.duration.toFloat())
        }

    /**
     * The speed goes to the local player as PlaybackParameters, or to the receiver as a rate, and
     * is tracked either way.
     */
    override fun setPlaybackSpeed(speed: Float) {
        if (currentPlayer == localPlayer){
            currentPlayer.playbackParameters = PlaybackParameters(speed)
        }else{
            getCastMediaInfo()?.setPlaybackRate(speed.toDouble(), null)
        }
        viewModel.track {
            it.trackRating(
                extraData.source,
                extraData.trackingData,
                speed,
                videoId
            )
        }
    }

    /**
     * Unmuting and reading 2500 ms later gives 2.5; the value is 0.0 while pasuedTime is 0.
     */
    override val duration: Double get() = if (pasuedTime == 0L) 0.0 else (System.currentTimeMillis() - pasuedTime) / 1000.0

    /** Sends a message over the cast channel to the cast devices.
     * @param message A string representing the message to be set over the cast device.
     */
    private fun sendCastMessage(message: String?) {
        // Any exception, including the one from a null message, is dropped; with no session
        // nothing is sent.
        try {
            mCastSession?.sendMessage("urn:x-cast:com.cli.custom", message!!)
        } catch (e: Exception) {
            return
        }
    }

    /**
     * Visibility flips first: the local PlayerView is shown and the cast control view hidden, or
     * the reverse.
     */
    private fun switchPlayer(newPlayer: Player) {
        if (newPlayer == currentPlayer) { // no need to switch player
            return
        }
        val localExoPlayer = newPlayer == localPlayer
        if(localExoPlayer){
            playerView.visibility = View.VISIBLE
            mPlayerControlView?.hide()
        }else{
            playerView.visibility = View.GONE
            mPlayerControlView?.show()
        }
        // Read from the outgoing player before it is stopped. A local player at index 0, 42000 ms
        // and playing hands those three values to the cast player.
        isPlayWhenReady = currentPlayer.playWhenReady
        playbackPosition = currentPlayer.currentPosition
        currentPosition = currentPlayer.currentMediaItemIndex
        currentPlayer.stop()
        currentPlayer = newPlayer // switch the current player to the new player

        // The cast player gets a fresh one-item list at the saved index and position; the local
        // player keeps its items and only seeks and prepares again.
        if (newPlayer == mCastPlayer) {
            mCastPlayer!!.setMediaItems(getMediaItems(), currentPosition, playbackPosition)
            mCastPlayer!!.playWhenReady = isPlayWhenReady
        } else if (currentPlayer == localPlayer) {
            localPlayer.seekTo(currentPosition, playbackPosition)
            localPlayer.playWhenReady = isPlayWhenReady
            localPlayer.prepare()
        }
    }
    /**
     * Builds a single-item list for the receiver: the same url as local playback, an HLS or MP4
     * mime type chosen from extraData, and title, subtitle and artist from extraData. castMetaData
     * is set on the converter that the cast player was built with.
     */
    private fun getMediaItems(): List<MediaItem> {
        // Initialize arraylist of cast mediaItem
        val mediaItems: MutableList<MediaItem> = ArrayList()
        mCastMediaItemConverter.extraMetaData = castMetaData
        val mimeType = if(extraData.isHlsSupport()) MimeTypes.APPLICATION_M3U8 else MimeTypes.APPLICATION_MP4

        val metaData = MediaMetadata.Builder()
        metaData.setTitle(extraData.title)
        metaData.setSubtitle(extraData.styleAndLevel)
        metaData.setArtist(extraData.playerArtistNamesAndDuration)

        // Initialize MediaItem
        val mediaItem = MediaItem.Builder().setUri(url).setMediaId("")
            .setMediaMetadata(metaData.build())
            .setMimeType(mimeType).build()
        // Add to list
        mediaItems.add(mediaItem)
        return mediaItems
    }

}
