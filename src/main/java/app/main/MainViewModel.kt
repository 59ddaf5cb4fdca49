/*
 * Holds the main screen's shared UI state as LiveData fields that screens observe, and fills them
 * from three injected use cases and from incoming intents. Intents go through
 * handleDeepLinkIfNeeded, which either stores a login code in userState or resolves a
 * DeepLinkTarget and publishes it on deepLinkRoute, falling back to a network lookup of the link's
 * redirect. Every navigation setter writes the same navigationState, and selectTab clears busy
 * before publishing the tab. The routines in this package reach this instance's use cases and
 * events through run blocks.
 */
package app.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.events.SingleLiveEvent
import app.deeplink.DeepLinkParser
import app.deeplink.DeepLinkTarget
import app.model.HomeBanner
import app.usecase.UpdateWatchProgressUseCase
import app.usecase.UserConfigSource
import app.usecase.UserRefresher
import app.user.UserState
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel
import java.net.HttpURLConnection
import java.net.URL

/**
 * The constructor properties are public so the package routines can call them through
 * viewModel.run.
 */
class MainViewModel(
        val signOutUseCase: UserRefresher,
        val getCachedUserAvatarUseCase: UserConfigSource,
        val setVideoProgressUseCase: UpdateWatchProgressUseCase,
) : BaseViewModel() {

    val homeBanner: SingleLiveEvent<HomeBanner> = SingleLiveEvent()

    val refreshingState: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val navigateHomeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigateSearchEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigateProfileEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigateSettingsEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val showDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showSnackbarEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val restartEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val finishEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val openPlayerEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val refreshEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * This is a plain MutableLiveData, so an observer that subscribes later still receives the
     * latest progress; UpdateVideoProgressRoutine writes it after saving.
     */
    val progressEvent: MutableLiveData<Int> = MutableLiveData()
    val reloadEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val watchlistUpdated: SingleLiveEvent<Unit> = SingleLiveEvent()

    val selectedTab: SingleLiveEvent<Int> = SingleLiveEvent()

    val navigationState = SingleLiveEvent<NavigationModel>()

    val navigationRequest = SingleLiveEvent<NavigationModel>()

    val logoutEvent = SingleLiveEvent<Nothing>()

    val selectedPageState = SingleLiveEvent<Int>()

    val backEvent = SingleLiveEvent<Nothing>()

    val retryEvent = SingleLiveEvent<Nothing>()

    val dismissEvent = SingleLiveEvent<Nothing>()

    val clearCacheEvent = SingleLiveEvent<Nothing>()

    val countState = SingleLiveEvent<Int>()

    val titleState = SingleLiveEvent<String>()

    val userState = SingleLiveEvent<UserState>()

    // Live classes and the instructor screen (schedule refresh, dialogs' pending events).
    val refreshSchedule = SingleLiveEvent<Unit>()
    val scheduleEvent = SingleLiveEvent<Unit>()
    val homeEvent = SingleLiveEvent<Unit>()
    val profileEvent = SingleLiveEvent<Unit>()
    val dialogEvent = SingleLiveEvent<Unit>()
    val closeFragmentEvent = SingleLiveEvent<Unit>()
    /** The live-class detail's close after an RSVP: the schedule reloads (refreshSchedule). */
    val pendingDortaVio get() = refreshSchedule
    val pendingDortaVioAction = SingleLiveEvent<Unit>()
    val pendingDortaVioMessage = SingleLiveEvent<Unit>()

    val routeState = SingleLiveEvent<DeepLinkTarget>()

    val deepLinkRoute: SingleLiveEvent<DeepLinkTarget> = SingleLiveEvent()

    val loadingState = SingleLiveEvent<Boolean>()

    val errorState = SingleLiveEvent<Boolean>()

    val pairState = SingleLiveEvent<Pair<String, String>>()

    val signedOutState = SingleLiveEvent<Boolean>()

    fun loadHomeBanner() {
        // Replaces the banner with whatever getUserConfig returns, synchronously on the caller's
        // thread.
        homeBanner.value = getCachedUserAvatarUseCase.getUserConfig()
    }

    /** Asks the profile screens, which observe reloadEvent, to load the profile again. */
    fun reloadProfile() {
        reloadEvent.value = Unit
    }

    fun handleDeepLinkIfNeeded(intent: Intent?) {
        // A null intent is ignored.
        intent ?: return
        // Spotify's login redirects here with its code, for the instructor screen to submit.
        if (intent.data?.scheme == "example-app" && intent.data?.host == "spotify-login-callback") {
            // Only a present code parameter fills userState, but the return skips deep-link
            // parsing even when the code is absent.
            intent.data?.getQueryParameter("code")?.let { userState.value = UserState(it) }
            return
        }
        viewModelScope.launch {

            val validPaths = DeepLinkParser.supportedPaths
            val path = intent.data?.path
            // Matches when the path begins with any supported entry, e.g. a path /x/y matches an
            // entry /x; a null or blank path never matches.
            val matchedPath = !path.isNullOrBlank() && validPaths.any(path::startsWith)

            // A matching path wraps the whole URI in a browser target; otherwise the path segments
            // go to the parser, and a null URI gives it an empty list.
            val deepLinkTarget = if (matchedPath) {
                DeepLinkTarget.OpenBrowser(intent.data.toString())
            } else {
                DeepLinkParser.parse(intent.data?.pathSegments.orEmpty())
            }

            if (deepLinkTarget == DeepLinkTarget.Unsupported) {

                val uri = intent.dataString
                // Unsupported links are resolved further only for ACTION_VIEW intents; other
                // actions end with no event.
                if (intent.action == Intent.ACTION_VIEW) {
                    runIO {
                        // Any failure, such as a null URI or a missing Location header making URL
                        // throw, is swallowed here and no route is posted.
                        runCatching {
                            // Read the redirect target without following it and parse its path instead
                            val connection = URL(uri).openConnection() as HttpURLConnection
                            val location = try {
                                // Redirects are not followed, so the Location header of the first
                                // response stays readable.
                                connection.instanceFollowRedirects = false
                                connection.getHeaderField("Location")
                            } finally {
                                connection.disconnect()
                            }
                            val url = URL(location)
                            val locationUri = Uri.parse(url.toString())

                            val routeTarget = DeepLinkParser.parse(locationUri.pathSegments)
                            if (routeTarget != DeepLinkTarget.Unsupported) {
                                // postValue accepts calls from any thread; an unsupported redirect
                                // target is dropped silently.
                                deepLinkRoute.postValue(routeTarget)
                            }
                        }
                    }
                }
            } else {
                // Supported targets are set directly inside the viewModelScope coroutine.
                deepLinkRoute.value = deepLinkTarget
            }
        }
    }

    fun selectTab(let: Int) {
        // Choosing a tab always resets busy before the new tab is published; SignOutRoutine passes
        // -1.
        busy = false
        selectedTab.value = let
    }

    var busy = false

    fun navigateTo(param: Int) {
        // Builds a model with only the graph; destination and groupClassParams stay null.
        navigationState.value = NavigationModel(param)
    }

    /**
     * setNavigation and navigate both write the same navigationState as navigateTo.
     */
    fun setNavigation(navigation: NavigationModel) {
        navigationState.value = navigation
    }

    fun navigate(model: NavigationModel) { navigationState.value = model }

    fun trackWatchTrailerEvent(
            fromSection: String,
            videoId: String? = null,
            propertiesJson: String,
            progress: Double,
            quality: String = "Auto",
            platform: String = "Android",
    ) {
        // Progress below 1.0 is not tracked, e.g. 0.5 returns early while 1.0 is sent.
        if (progress < 1.0) return
        track {
            // A null videoId goes out as an empty string, fromSection as the title and platform as
            // the format.
            it.trackTrailerWatch(
                    videoId = videoId.orEmpty(),
                    videoTitle = fromSection,
                    trackingJson = propertiesJson,
                    seconds = progress,
                    format = platform,
                    quality = quality
            )
        }
    }
}
