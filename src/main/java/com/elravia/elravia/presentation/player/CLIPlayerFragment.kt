/*
 * Shows a full-screen dialog that plays a video through the injected PlayerController and offers
 * two control overlays, one inside the local player view and one inside the cast control view,
 * both bound from the same layout id. onViewCreated wires listeners, cast buttons, labels, click
 * handlers and the volume observer, in that order. onStart builds the player from the initial URL,
 * and onStop (or onPause below API 24) releases it and reports progress and play tracking. The
 * player listener enables the controls once playback is ready and sends tracking when playback
 * stops, ends or the cast session goes idle. An MP4 quality pick rebuilds the player, while an HLS
 * pick only records the new quality value.
 */
package com.elravia.elravia.presentation.player

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.view.isVisible
import com.elravia.cli_player.timebar.CLITimeBar
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentCliPlayerBinding
import app.viewbindings.PlayerControlsBinding
import app.main.TrackPlayVideoRoutine
import app.main.UpdateVideoProgressRoutine
import app.deeplink.PlayerController
import presentation.base.BaseDialogFragment
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import androidx.navigation.fragment.navArgs
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CLIPlayerFragment : BaseDialogFragment(R.layout.fragment_cli_player) {

    private val bindingView: FragmentCliPlayerBinding by viewBinding {
        FragmentCliPlayerBinding.bind(it)
    }

    private val args: CLIPlayerFragmentArgs by navArgs()

    /**
     * Shared by every handler here; it owns the player instance, its volume and mute state, and
     * the tracking calls.
     */
    private val playerMgmt: PlayerController by inject()

    override val viewModel: CLIPlayerViewModel by viewModel()

    /**
     * Created in onViewCreated; the quality and speed click handlers depend on it.
     */
    private lateinit var dialogHelper: PlayerDialogHelper

    /**
     * Bound in onViewCreated to the controller layout inside pvVideo; castControlView gets the
     * same layout from pcvCastControlView.
     */
    private lateinit var videoControlView: PlayerControlsBinding
    private lateinit var castControlView: PlayerControlsBinding

    /**
     * Assigned in initListener and handed to the quality dialog, so the dialog can only be opened
     * after onViewCreated has run.
     */
    private lateinit var onMp4QualityChange: (idx: Int, quality: String) -> Unit
    private lateinit var onHlsQualityChange: (quality: String) -> Unit

    private lateinit var timeBarScrubListener: TimeBar.OnScrubListener
    private lateinit var playerEventListener: Player.Listener

    /**
     * Null when the host activity is not MainActivity; the cast route button is hidden in that
     * case, and the value is passed to the player setup.
     */
    private val castContext get() = (activity as? MainActivity)?.analytics

    private fun bindView() {
        // The first entry of mp4Urls plays first (initialVideoUrl), so the quality dialog marks it.
        viewModel.currentMp4QualityIdx = 0
        // Speed, flip, settings and full-screen stay disabled until the player reports
        // STATE_READY.
        setVideoControllerAvailability(false)

        videoControlView.titleText.text = args.videoDetail.title
        videoControlView.styleText.text = args.videoDetail.styleAndLevel
        videoControlView.artistText.text = args.videoDetail.playerArtistNamesAndDuration
        videoControlView.castRouteButton.isVisible = castContext != null

        // The cast overlay hides flip, settings and full-screen, so only speed, volume, skip and
        // close act on a cast session.
        castControlView.flipButton.isVisible = false
        castControlView.settingsButton.isVisible = false
        castControlView.fullScreenButton.isVisible = false
        castControlView.castContainer.isVisible = true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindViewEvent() {
        // timeBarScrubListener is lateinit, so initListener must run before this method or the
        // property access throws.
        videoControlView.apply {
            timeBar.addListener(timeBarScrubListener)

            flipButton.setOnClickListener(::onVideoFlipClick)
            btnPlayerEndClass.setOnClickListener(::onVideoCloseClick)
            fullScreenButton.setOnClickListener(::onVideoPlayClick)
            speedButton.setOnClickListener(::onVideoSpeedClick)
            settingsButton.setOnClickListener(::onVideoQualityClick)
            volumeToggle.setOnClickListener { onVideoVolumeClick(videoControlView, it) }
        }

        castControlView.apply {
            timeBar.addListener(timeBarScrubListener)

            btnPlayerEndClass.setOnClickListener(::onCastCloseClick)
            speedButton.setOnClickListener(::onCastSpeedClick)
            volumeToggle.setOnClickListener { onCastVolumeClick(castControlView, it) }
        }

        // The progress color depends on playback speed, so it is refreshed whenever the controller
        // is shown or hidden.
        bindingView.pvVideo.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            setTimeBarColor()
        })

        // The touch handlers return false, so the buttons' own skip behavior still runs after the
        // tracking event.
        listOf(
            videoControlView.fastForwardButton,
            castControlView.fastForwardButton
        ).forEach { view ->
            view.setOnTouchListener(::onSkipForwardTouch)
        }

        listOf(
            videoControlView.rewindButton,
            castControlView.rewindButton
        ).forEach { view ->
            view.setOnTouchListener(::onSkipBackwardTouch)
        }
    }

    private fun bindViewModel() {
        // Volume toggles update the view model, and this observer pushes the resulting volume back
        // into the player.
        observe(viewModel.currentVolume) { volume ->
            playerMgmt.volume = volume
        }
    }

    private fun initChromeCast() {
        CastButtonFactory.setUpMediaRouteButton(requireContext(), videoControlView.castRouteButton)
        CastButtonFactory.setUpMediaRouteButton(requireContext(), castControlView.castRouteButton)
    }

    private fun initListener() {
        timeBarScrubListener = object : TimeBar.OnScrubListener {
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                setTimeBarColor()
            }

            override fun onScrubStart(t: TimeBar, position: Long) {}
            override fun onScrubStop(t: TimeBar, position: Long, canceled: Boolean) {}
        }

        playerEventListener = object : Player.Listener {

            // Starting playback unmutes and adds the video to history; this runs on every resume,
            // not only the first play.
            override fun onIsPlayingChanged(playing: Boolean) {
                if (playing) {
                    playerMgmt.setMuted(false)
                    viewModel.addToHistoryList(args.videoDetail.id)
                } else {
                    // A stop is reported as continuous-play tracking, and that call mutes the
                    // player afterwards.
                    trackContinuousPlayVideo()
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) {
                    setTimeBarColor()
                    setVideoControllerAvailability(true)
                }
                // At the end of the video, progress is saved before the play event is tracked.
                if (state == Player.STATE_ENDED) {
                    trackVideoProgress()
                    trackContinuousPlayVideo()
                }
                // An idle player together with an idle cast status forces tracking, which bypasses
                // the videoId check in trackContinuousPlayVideo.
                if (state == Player.STATE_IDLE && playerMgmt.getCastMediaInfo()?.playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    trackContinuousPlayVideo(true)
                }
            }

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                @Player.DiscontinuityReason reason: Int
            ) {
                setTimeBarColor()
            }

            override fun onEvents(player: Player, events: Player.Events) {}

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
            override fun onAudioSessionIdChanged(audioSessionId: Int) {}
            override fun onCues(cues: MutableList<Cue>) {}
            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
            override fun onIsLoadingChanged(isLoading: Boolean) {}
            override fun onLoadingChanged(isLoading: Boolean) {}
            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
            override fun onMetadata(metadata: Metadata) {}
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
            override fun onPlayerError(error: PlaybackException) {}
            override fun onPlayerErrorChanged(error: PlaybackException?) {}
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
            override fun onPositionDiscontinuity(reason: Int) {}
            override fun onRenderedFirstFrame() {}
            override fun onRepeatModeChanged(repeatMode: Int) {}
            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
            override fun onSurfaceSizeChanged(width: Int, height: Int) {}
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}
            override fun onTracksChanged(tracks: Tracks) {}
            override fun onVideoSizeChanged(videoSize: VideoSize) {}
            override fun onVolumeChanged(volume: Float) {}
            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
        }

        // The released player cannot be reused, so a new one is built from the chosen MP4 URL. The
        // overlay is then pointed at the new pvVideo player, because it still referenced the old
        // one.
        onMp4QualityChange = { idx, quality ->
            playerMgmt.release()
            initPlayer(args.videoDetail.getMp4UrlByIndex(idx))
            bindingView.cliPlayerOverlay.player = bindingView.pvVideo.player!!
            playerMgmt.trackQualityChangeEvent(quality)
            playerMgmt.setAutoPlay(true)
        }

        // HLS quality changes do not rebuild the player; the stored value is what later tracking
        // calls report as quality.
        onHlsQualityChange = { quality ->
            viewModel.currentQualityValue = quality
            playerMgmt.trackQualityChangeEvent(quality)
        }
    }

    private fun initPlayer(url: String) {
        // Every call attaches the same playerEventListener, so the tracking and control logic
        // above applies to each rebuilt player.
        playerMgmt.initialize(
            playerView = bindingView.pvVideo,
            inputUrl = url,
            viewModel = viewModel,
            playerEventListener = playerEventListener,
            videoDetail = args.videoDetail,
            castContext = castContext,
            castPlayerView = bindingView.pcvCastControlView
        )
    }

    /**
     * Locked to sensor landscape in onViewCreated and set back to portrait in onDetach.
     */
    private fun requestLockLandscape(isLock: Boolean) {
        requireActivity().requestedOrientation = if (isLock) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun setTimeBarColor() {
        // Both time bars are recolored, so the local and cast overlays stay in step whichever one
        // is on screen.
        listOf(videoControlView.timeBar, castControlView.timeBar).forEach { timeBar ->
            timeBar.setProgressColor(R.color.cli_primary, playerMgmt.playbackSpeed)
        }
    }

    private fun setVideoControllerAvailability(available: Boolean) {
        videoControlView.apply {
            speedButton.isEnabled = available
            flipButton.isEnabled = available
            settingsButton.isEnabled = available
            fullScreenButton.isEnabled = available
        }
    }

    private fun trackContinuousPlayVideo(isForce: Boolean = false) {
        // When videoId equals "Chromecast", only forced calls (isForce true) get past the check
        // below.
        val isMuted = playerMgmt.videoId == "Chromecast"
        // While casting, only forced calls are tracked
        if (isForce || !isMuted) {
            // Trailers are always reported through trackWatchTrailerEvent. Other videos are
            // reported only when duration is at least 1.0: a duration of 0.5 skips tracking, but
            // the player is still muted below.
            if (args.videoDetail.isTrailer) {
                mainViewModel.trackWatchTrailerEvent(
                    fromSection = args.videoDetail.fromSection,
                    videoId = args.videoDetail.fromDetail,
                    propertiesJson = args.videoDetail.trackingData,
                    progress = playerMgmt.duration,
                    quality = viewModel.currentQualityValue,
                    platform = playerMgmt.videoId
                )
            } else if (!(playerMgmt.duration < 1.0)) {
                // The routine is built with the current values and invoked with the argument that
                // mainViewModel.track supplies.
                mainViewModel.track {
                    TrackPlayVideoRoutine(
                        fromSection = args.videoDetail.fromSection,
                        videoId = args.videoDetail.fromDetail.orEmpty(),
                        propertiesJson = args.videoDetail.trackingData,
                        progress = playerMgmt.duration,
                        quality = viewModel.currentQualityValue,
                        platform = playerMgmt.videoId
                    )(it)
                }
            }

            // Muting follows every tracked stop; onIsPlayingChanged unmutes when playback starts
            // again.
            playerMgmt.setMuted(true)
        }
    }

    /**
     * Only non-trailer videos have their position saved; the routine runs through
     * mainViewModel.launchWith(false).
     */
    private fun trackVideoProgress() {
        if (!args.videoDetail.isTrailer) {
            mainViewModel.launchWith(false) {
                UpdateVideoProgressRoutine(
                    viewModel = mainViewModel,
                    progress = args.videoDetail.id,
                    position = playerMgmt.position,
                    duration = System.currentTimeMillis() / 1000
                )()
            }
        }
    }

    override fun initializeDialogDimension() {
        super.initializeDialogDimension()
        // Without a dialog window, the status bar is left as it is.
        val window = dialog?.window ?: return

        // API 30 and above hide the status bar through the insets controller; older versions use
        // the deprecated full-screen and translucent-status flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        requestLockLandscape(false)
    }

    override fun onPause() {
        super.onPause()
        // From API 24 the fragment can stay visible while paused in multi-window mode, so on those
        // versions the release waits for onStop. Below 24 the player is released here, and
        // progress and play tracking are sent at the same point.
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            playerMgmt.release()
            trackVideoProgress()
            trackContinuousPlayVideo()
        }
    }

    override fun onStart() {
        super.onStart()
        // The player is built on every start and released on every stop, so returning to the
        // fragment creates a new player from the initial URL.
        val url = args.videoDetail.initialVideoUrl()
        initPlayer(url)
        // The non-null assertion throws if pvVideo has no player after initialization.
        bindingView.cliPlayerOverlay.player = bindingView.pvVideo.player!!
    }

    override fun onStop() {
        super.onStop()
        // This is the API 24+ half of the release split in onPause; each path releases and tracks
        // exactly once per visible period.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            playerMgmt.release()
            trackVideoProgress()
            trackContinuousPlayVideo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Landscape is requested before the controller layouts are bound.
        requestLockLandscape(true)

        videoControlView = PlayerControlsBinding.bind(bindingView.pvVideo.findViewById(R.id.cl_cli_player_controller))
        castControlView = PlayerControlsBinding.bind(bindingView.pcvCastControlView.findViewById(R.id.cl_cli_player_controller))
        dialogHelper = PlayerDialogHelper(playerMgmt, viewModel)

        // The order here matters: listeners must exist before the events that use them are bound,
        // and the bindings from the two lines above must exist before bindView touches their
        // views.
        initListener()
        initChromeCast()
        bindView()
        bindViewEvent()
        bindViewModel()
    }

    override fun onDestroyView() {
        // The views are looked up again by id, and the scrub listener is detached from both time
        // bars before the player view's children are cleared.
        view?.findViewById<PlayerControlView>(R.id.pcv_cast_control_view)?.apply {
            findViewById<CLITimeBar>(R.id.exo_progress)?.removeListener(timeBarScrubListener)
        }
        view?.findViewById<PlayerView>(R.id.pvVideo)?.apply {
            findViewById<CLITimeBar>(R.id.exo_progress)?.removeListener(timeBarScrubListener)
            removeAllViews()
            removeAllViewsInLayout()
        }
        super.onDestroyView()
    }

    private fun onVideoFlipClick(view: View) {
        playerMgmt.trackPlayerEvent("Flipped video player")

        val videoView = bindingView.pvVideo.videoSurfaceView
        // Without a surface view the scale counts as 1.0, so the icon still toggles while the
        // assignment below does nothing.
        val scaleX = videoView?.scaleX ?: 1.0f

        // Negating scaleX mirrors the video horizontally: 1.0 becomes -1.0, and a second tap
        // returns it to 1.0.
        bindingView.pvVideo.videoSurfaceView?.scaleX = scaleX * -1

        (view as ImageView).setImageResource(if (scaleX >= 0) {
            R.drawable.ic_flip_left
        } else {
            R.drawable.ic_flip_right
        })
    }

    private fun onVideoQualityClick(view: View) {
        // Both quality callbacks are passed, and the dialog helper calls the one that matches the
        // video's stream type.
        dialogHelper.showQualityDialog(
            context = requireContext(),
            parentFragmentManager = parentFragmentManager,
            videoDetail = args.videoDetail,
            onMp4QualityChange = onMp4QualityChange,
            onHlsQualityChange = onHlsQualityChange
        )
    }

    private fun onVideoSpeedClick(view: View) {
        // The speed button is passed so the dialog works with the button of the overlay that
        // opened it.
        dialogHelper.showSpeedDialog(requireContext(), videoControlView.speedButton)
    }

    private fun onCastSpeedClick(view: View) {
        dialogHelper.showSpeedDialog(requireContext(), castControlView.speedButton)
    }

    private fun onVideoPlayClick(view: View) {
        playerMgmt.pause()
    }

    private fun onVideoCloseClick(view: View) {
        dismiss()
    }

    private fun onCastCloseClick(view: View) {
        // Playback resumes before the dialog closes.
        playerMgmt.play()
        dismiss()
    }

    private fun onVideoVolumeClick(video: PlayerControlsBinding, view: View) {
        // The toggle's checked state and the player's current volume go to the view model, and the
        // observer in bindViewModel applies the result.
        viewModel.setVolumeState(video.volumeToggle.isChecked, playerMgmt.volume)
    }

    private fun onCastVolumeClick(cast: PlayerControlsBinding, view: View) {
        viewModel.setVolumeState(cast.volumeToggle.isChecked, playerMgmt.volume)
    }

    private fun onSkipForwardTouch(view: View, event: MotionEvent): Boolean {
        // Only the finger lift is tracked, so one tap produces one event rather than one per touch
        // action.
        if (event.action == MotionEvent.ACTION_UP) viewModel.track(eventName = "Skip forward video player")
        return false
    }

    private fun onSkipBackwardTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) viewModel.track(eventName = "Skip backward video player")
        return false
    }
}
