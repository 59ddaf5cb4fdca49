/*
 * Base class for fragments that sets up window, orientation and error handling once the view
 * exists. onViewCreated sets the window for fullscreen or normal display, locks portrait, writes
 * three flags on the shared MainViewModel, and then observes the subclass viewModel's isLoading
 * and error LiveData. Those values go to loadingDialogHandler and errorHandler, which show dialogs
 * through the injected DialogHelper and may select a tab on MainViewModel. openClassDetail picks a
 * navigation action from the current destination id and then tracks an analytics event, and onStop
 * removes the loading dialog and hides the keyboard.
 */
package presentation.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import assignments.AssignmentsFragmentDirections
import cancellation.CancellationFragmentDirections
import app.classes.navigation.ClassesFragmentDirections
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video
import app.error.ErrorMessage
import extensions.ErrorTextHelper
import app.favorites.FavoriteGroupClassesFragmentDirections
import app.dancer.groupclasses.GroupClassesFragmentDirections
import dancer.home.HomeNavDirections
import app.main.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.profile.ProfileFragmentDirections
import app.search.ui.SearchNavigationActions
import app.utils.KeyboardUtils
import app.deeplink.DialogHelper
import app.deeplink.DeviceTypeProvider

/**
 * layoutRes goes to the Fragment constructor, so the default onCreateView inflates that layout.
 */
abstract class BaseFragment(layoutRes: Int) : Fragment(layoutRes) {
    /**
     * Subclasses supply this, and it is first read in onViewCreated, so it must be usable by then.
     */
    abstract val viewModel: BaseViewModel
    /**
     * Koin injects both helpers lazily, on first access.
     */
    val dialogUtil: DialogHelper by inject()
    val viewUtil: DeviceTypeProvider by inject()
    /**
     * sharedViewModel scopes this to the host activity, so every fragment in that activity gets
     * the same MainViewModel.
     */
    val mainViewModel by sharedViewModel<MainViewModel>()

    private fun bindBaseViewModel() {
        viewModel.apply {
            // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so
            // this can only run after the view exists.
            isLoading.observe(viewLifecycleOwner, ::loadingDialogHandler)
            error.observe(viewLifecycleOwner, ::errorHandler)
        }
    }

    fun openClassDetail(
        video: Video,
        fromSection: String,
        fromSourceDetail: String? = null,
    ) {
        // A null destination or an id not listed here navigates nowhere, but the analytics event
        // below is still tracked.
        when (findNavController().currentDestination?.id) {
            R.id.homeFragment -> {
                findNavController().navigate(
                    HomeNavDirections.actionToClassDetail(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                    ),
                )
            }

            // The classes, search and group classes screens pass viewAll = true, while the
            // favorites, assignments, cancellation and profile screens pass false.
            R.id.classesFragment -> {
                findNavController().navigate(
                    ClassesFragmentDirections.actionClassesFragmentToClassDetailContainerFragment(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = true,
                        fromListing = true,
                    ),
                )
            }

            R.id.searchFragment -> {
                findNavController().navigate(
                    SearchNavigationActions.actionToClassDetailContainerFragment(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = true,
                        fromListing = true,
                    ),
                )
            }

            R.id.groupClassesFragment -> {
                findNavController().navigate(
                    GroupClassesFragmentDirections.actionToClassDetailContainerFragment(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = true,
                        fromListing = true,
                    ),
                )
            }

            R.id.favoriteGroupClassesFragment -> {
                findNavController().navigate(
                    FavoriteGroupClassesFragmentDirections.actionToClassDetailContainer(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = false,
                        fromListing = true,
                    ),
                )
            }

            R.id.myAssignmentsFragment -> {
                findNavController().navigate(
                    AssignmentsFragmentDirections.actionToClassDetail(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = false,
                        fromListing = true,
                    ),
                )
            }

            // Cancellation is the only source that passes fromListing = false.
            R.id.cancellationFragment -> {
                findNavController().navigate(
                    CancellationFragmentDirections.actionToClassDetailContainer(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = false,
                        fromListing = false,
                    ),
                )
            }

            R.id.profileFragment -> {
                findNavController().navigate(
                    ProfileFragmentDirections.actionToClassDetailContainer(
                        video.videoId,
                        fromSection,
                        fromSourceDetail,
                        viewAll = false,
                        fromListing = true,
                    ),
                )
            }
        }

        // This runs after whichever branch was taken, once per call.
        viewModel.track { analytics ->
            val params = video.toVideoTracking().buildEventParams(fromSection, fromSourceDetail)
            analytics.trackCustomEvent(eventName = "View video details", eventData = params)
        }
    }

    private fun hideStatusBar() {
        requireActivity().window.apply {
            // From API 30 the insets controller is used, and a null controller leaves the status
            // bar as it is; older versions fall back to FLAG_FULLSCREEN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.hide(WindowInsets.Type.statusBars())
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    private fun showStatusBar() {
        requireActivity().window.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.show(WindowInsets.Type.statusBars())
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * Fullscreen means a black background with the status bar hidden, and otherwise a white
     * background with the status bar shown.
     */
    private fun requestFullscreenLayout(isFullscreen: Boolean) {
        requireActivity().window.apply {
            if (isFullscreen) {
                setBackgroundDrawableResource(R.color.black)
                hideStatusBar()
            } else {
                setBackgroundDrawableResource(R.color.white)
                showStatusBar()
            }
        }
    }

    /**
     * The lint check is suppressed because portrait is locked from code.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun requestOrientation() {
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * The JvmName is needed because the getter of an "is" property would otherwise compile to
     * isTablet(), the same name as the function below.
     */
    @get:JvmName("isTabletProperty")
    val isTablet get() = viewUtil.isTablet()
    fun isTablet() = viewUtil.isTablet()

    /**
     * Open so subclasses can replace the dialog; view may be null here if the view is gone.
     */
    open fun loadingDialogHandler(isLoading: Boolean) {
        with(dialogUtil) {
            if (isLoading) showLoading(view) else dismissLoading()
        }
    }

    // Observes with the view lifecycle owner of this fragment
    fun <T> LiveData<T>.observe(
        block: (T) -> Unit,
    ) {
        // Each call adds a new observer, so calling it twice for one LiveData runs block twice per
        // value.
        observe(viewLifecycleOwner) { block(it) }
    }

    // Its own JVM name: the extension above compiles to the same signature.
    @JvmName("observeLiveData")
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) = liveData.observe(block)

    /**
     * The order of checks matters: an error that is both reactivation-required and blocking gets
     * the two-button dialog.
     */
    open fun errorHandler(error: ErrorMessage) {
        when {
            ErrorTextHelper.isReactivationRequired(error) -> {
                // Reactivate selects the tab given by the error code, and cancel selects -1.
                dialogUtil.showTwoButtonDialog(
                    view,
                    ErrorTextHelper.message(error, resources),
                    R.string.label_reactivate,
                    android.R.string.cancel,
                    { _, _ ->
                        mainViewModel.selectTab(ErrorTextHelper.errorCode(error))
                    },
                    { _, _ ->
                        mainViewModel.selectTab(-1)
                    },
                )
            }

            // Dismissing with OK selects the tab given by the error code.
            ErrorTextHelper.isBlocking(error) -> {
                dialogUtil.showMessageWithOk(
                    view,
                    ErrorTextHelper.message(error, resources),
                    { _, _ -> mainViewModel.selectTab(ErrorTextHelper.errorCode(error)) },
                )
            }

            else -> {
                // Any other error shows a plain message with no tab change.
                dialogUtil.showMessage(
                    view,
                    ErrorTextHelper.message(error, resources),
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Without this, a loading dialog could stay on screen after the fragment stops.
        dialogUtil.dismissLoading()
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so moving from a fullscreen fragment to a normal one
        // restores the status bar and the white background.
        requestFullscreenLayout(this is FullscreenFragment)
        requestOrientation()
        // Each flag is written on every view creation, so the fragment shown last decides its
        // value.
        mainViewModel.loadingState.value = this !is OfferListAdapter
        // Both error and signed-out handling are set to false for SignInExemptFragment and to true
        // for all other fragments.
        mainViewModel.errorState.value = this !is SignInExemptFragment
        mainViewModel.signedOutState.value = this !is SignInExemptFragment
        // Binding comes last, after super and the window setup, when viewLifecycleOwner is
        // available.
        bindBaseViewModel()
    }
}
