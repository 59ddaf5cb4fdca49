package app.classdetail

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.elravia.elravia.app.list.CourseVideoAdapter
import app.deeplink.PlayerController
import app.error.ErrorMessage
import app.tracks.FragmentClickListener
import com.elravia.elravia.common.viewBinding
import app.viewbindings.ClassDetailBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.player.CLIPlayerVideoDetail
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.base.BaseFragment
import presentation.base.MainViewModelOwner
import presentation.base.ViewModelOwner
import java.util.Timer

/**
 * The scroll view gets a raw touch listener that only watches moves and never performs a click, so
 * the accessibility lint check for that pattern is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
class ClassDetailFragment : BaseFragment(R.layout.fragment_class_detail), MainViewModelOwner, ViewModelOwner {

    override val viewModel: ClassDetailViewModel by viewModel()

    val playerMgmt: PlayerController by inject()

    /**
     * The container ViewModel is scoped to the parent fragment, and it is resolved lazily so
     * requireParentFragment runs only on first use, after the fragment is attached.
     */
    val hostViewModel: ClassDetailContainerViewModel by lazy {
        requireParentFragment().getViewModel<ClassDetailContainerViewModel>()
    }

    /**
     * Clears the loading flag that onViewCreated raises, so a failed request does not leave the
     * page stuck in its loading state.
     */
    override fun errorHandler(error: ErrorMessage) {
        super.errorHandler(error)
        viewModel.isLoading.value = false
    }

    val binding: ClassDetailBinding by viewBinding(ClassDetailBinding::bind)

    lateinit var courseAdapter: CourseVideoAdapter
    lateinit var videoAdapter: CourseVideoAdapter
    lateinit var featuredMusicAdapter: FeaturedMusicAdapter
    /**
     * A new Timer is created on every resume because onPause cancels the previous one, and a
     * cancelled java.util.Timer cannot schedule further tasks.
     */
    private lateinit var screenOnTimer: Timer
    /**
     * Defaults to an empty string when the argument is missing, while fromDetail stays null; both
     * are forwarded to the player and to trailer tracking.
     */
    lateinit var fromSection: String
    var fromDetail: String? = null
    private lateinit var bookmarkListener: (Video, isBookmarked: Boolean) -> Unit
    private lateinit var trailerListener: Player.Listener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -1 results only when there are no
        // arguments at all; onResume skips loading in that case.
        viewModel.videoId = arguments?.getInt("video_id") ?: -1
        viewModel.isBookmarked = arguments?.getBoolean("enable_back_btn") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One bookmark callback is shared by both class adapters, so a toggle from either list
        // goes through the same ViewModel call.
        bookmarkListener = { video, isBookmarked ->
            viewModel.toggleBookmark(video, isBookmarked)
        }
        // Must exist before onResume hands it to the player, and onDestroyView detaches it again.
        trailerListener = PlayerListener(this)
        fromSection = arguments?.getString("from_section") ?: ""
        fromDetail = arguments?.getString("from_detail")

        featuredMusicAdapter = FeaturedMusicAdapter()
        // A class of this course or a related class opens as the next page, or scrolls this page
        // back up when it is the class shown.
        courseAdapter = CourseVideoAdapter({ video, _ ->
            VideoScrollOrSelectLambda(this)(video, true)
        }, bookmarkListener)
        // Identical to the course adapter except that it passes false instead of true as the
        // second argument.
        videoAdapter = CourseVideoAdapter({ video, _ ->
            VideoScrollOrSelectLambda(this)(video, false)
        }, bookmarkListener)

        with(binding) {
            featuredMusicRecycler.run {
                addItemDecoration(FeaturedMusicItemDecoration(resources))

                adapter = featuredMusicAdapter
            }

            relatedCoursesRecycler.run {
                // Two columns on tablets and one otherwise; the decoration gets the same flag so
                // its spacing matches the column count.
                layoutManager =
                    GridLayoutManager(context, if (isTablet) 2 else 1)
                addItemDecoration(RelatedVideoItemDecoration(resources, isTablet))
                adapter = courseAdapter
            }

            relatedClassesRecycler.run {
                layoutManager =
                    GridLayoutManager(context, if (isTablet) 2 else 1)
                addItemDecoration(RelatedVideoItemDecoration(resources, isTablet))
                adapter = videoAdapter
            }
        }

        // Raised before the observers are attached; errorHandler lowers it again when a request
        // fails.
        viewModel.isLoading.value = true
        observe(viewModel.video, VideoBindLambda(this))
        observe(viewModel.bookmarkChanged, ShowContentLambda(this))
        observe(viewModel.songsLiveData, FeaturedMusicLambda(this))
        observe(viewModel.playerDetailEvent, ShowVideoDetailLambda(this))
        observe(viewModel.secondaryPlayerDetailEvent, ShowVideoDetailAltLambda(this))
        observe(viewModel.messageEvent, TabSelectedLambda(this))
        observe(viewModel.videoProgressLiveData, ProgressResumeLambda(this))
        observe(mainViewModel.progressEvent, CompletedVideoLambda(this))

        viewModel.run {
            binding.nsvClassDetail.setOnTouchListener(touchListener)
            // Flips favorite on the loaded video object in place and then redraws the icon from
            // it; a tap before the video has loaded does nothing.
            binding.bookmark.setOnClickListener {
                video.value?.let {
                    it.favorite = !it.favorite
                    toggleBookmark(it, it.favorite)
                    binding.bookmark.setImageResource(it.bookmarkIcon)
                }
            }
            // The trailer player is released before the parent is told to close, so no playback
            // outlives the page.
            binding.close.setOnClickListener {
                playerMgmt.releaseWhenAvailable()
                hostViewModel.closeEvent.value = Unit
            }
            binding.previous.setOnClickListener {
                hostViewModel.backEvent.value = Unit
            }
            // stopPlayback runs first so a running trailer is tracked and released before the full
            // player opens.
            binding.btnClassDetailStart.setOnClickListener {
                stopPlayback()
                video.value?.also {
                    openPlayer(it, it.isVideoInSeries, fromSection, fromDetail)
                }
            }
            // Once a trailer has ended its section is cleared, so loading the class again starts it anew.
            binding.btnWatchTrailer.setOnClickListener { if (section.isEmpty()) launchWith(false) { loadCourseVideos() } else playTrailer(section) }
        }
    }

    /**
     * Reports to the container whether the page is scrolled to the top, judged only on move
     * events.
     */
    private inner class ScrollTouchListener : View.OnTouchListener {
        var isAtTop: Boolean = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_MOVE) {
                if (v.scrollY == 0) {
                    // setLoading(true) fires only on the move that reaches the top. For example,
                    // moves at scrollY 40, 0, 0 call setLoading(false) once and then
                    // setLoading(true) once. Moves away from the top call setLoading(false) every
                    // time.
                    if (isAtTop.not()) hostViewModel.setLoading(true)
                    isAtTop = true
                } else {
                    isAtTop = false
                    hostViewModel.setLoading(false)
                }
            }
            // Returning false leaves the event unconsumed, so the scroll view still scrolls
            // normally.
            return false
        }
    }

    /**
     * Although it is declared below onViewCreated, this initializer runs at construction, so the
     * listener already exists when onViewCreated installs it.
     */
    private val touchListener = ScrollTouchListener()

    override fun onResume() {
        super.onResume()
        // Reloads progress and course videos whenever the page returns with a valid id.
        // playTrailer resumes the trailer stored in section and does nothing when section is
        // empty.
        hostViewModel.setLoading(false)
        viewModel.run {
            if (videoId >= 0) {
                fetchVideoProgress()
                launchWith(false, block = { loadCourseVideos() })
            }
            playTrailer(section)
        }
        binding.nsvClassDetail.keepScreenOn = true
        // fires after five minutes
        screenOnTimer = Timer().apply {
            schedule(ScreenOffTimerTask(this@ClassDetailFragment), 300000L)
        }
    }

    override fun onPause() {
        super.onPause()
        // below API 24 the trailer is released on pause, otherwise on stop
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && viewModel.section.isNotEmpty()) {
            playerMgmt.releaseWhenAvailable()
        }
        // Cancelling here stops the five-minute task from firing while the page is not in the
        // foreground.
        screenOnTimer.cancel()
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && viewModel.section.isNotEmpty()) {
            playerMgmt.releaseWhenAvailable()
        }
    }

    override fun onDestroyView() {
        // Detaches this fragment's listener from the shared player before the views are torn down,
        // so no callbacks arrive for a destroyed view.
        view?.findViewById<PlayerView?>(R.id.pv_class_detail_trailer)?.run {
            player?.removeListener(trailerListener)
            removeAllViews()
            removeAllViewsInLayout()
        }
        super.onDestroyView()
    }

    /**
     * Acts only while a trailer section is set. Unless playback has ended, it records a watch
     * event with the position in seconds (12500 ms becomes 12.5). It then releases the player and
     * hides the trailer, which also clears the section.
     */
    internal fun stopPlayback() {
        viewModel.also {
            if (it.section.isNotEmpty()) {
                if (playerMgmt.player.playbackState != Player.STATE_ENDED) {
                    mainViewModel.trackWatchTrailerEvent(
                        fromSection,
                        fromDetail,
                        it.video.value?.toVideoTracking()?.toJson()!!,
                        playerMgmt.player.currentPosition / 1000.0,
                        platform = playerMgmt.videoId
                    )
                }
                playerMgmt.releaseWhenAvailable()
                setTrailerVisible(false)
            }
        }
    }

    /**
     * An empty stream is ignored. Otherwise the trailer starts muted, with its volume toggle
     * shown, and the stream is stored in section. That stored section is what onResume replays and
     * what the pause, stop and stopPlayback paths check before releasing.
     */
    internal fun playTrailer(stream: String) {
        if (stream.isNotEmpty()) {
            viewModel.let { vm ->
                with(binding) {
                    playerMgmt.initialize(
                        trailerPlayer,
                        stream,
                        vm,
                        trailerListener,
                        CLIPlayerVideoDetail(),
                        null,
                        null
                    )
                    playerMgmt.volume = 0f
                    trailerVolume.visibility = View.VISIBLE
                    trailerVolume.setOnClickListener(FragmentClickListener(playerMgmt))

                    vm.section = stream
                }
            }
        }
    }

    /**
     * Hiding also resets the ViewModel state so the trailer is not replayed on resume, while
     * showing leaves that state untouched. The trailer views are always shown opposite the
     * watch-trailer button and the info group.
     */
    internal fun setTrailerVisible(isVisible: Boolean) {
        with(binding) {
            if (isVisible.not()) {
                viewModel.run {
                    isTrailerStopped = true
                    section = ""
                }
            }
            trailerPlayer.isVisible = isVisible
            trailerVolume.isVisible = isVisible
            btnWatchTrailer.isVisible = isVisible.not()
            infoGroup.isVisible = isVisible.not()
        }
    }

    companion object
}
