/*
 * Shared setup for screens shown as dialogs. The window has no title and is sized to full screen
 * in onStart, the helpers come from Koin, and MainViewModel is shared with the activity. Observers
 * on the subclass's viewModel turn isLoading into the loading dialog and error into a message.
 * Subclasses supply viewModel and may override the sizing or either handler. onStop closes any
 * loading dialog that is still open.
 */
package presentation.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.deeplink.DeviceTypeProvider
import app.deeplink.DialogHelper
import app.error.ErrorMessage
import app.main.MainViewModel
import com.elravia.elravia.R
import extensions.ErrorTextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base for screens shown as full-screen dialogs over the tabs (class detail, instructor, live
 * class, Spotify playlists, filter, player): the same loading and error handling as BaseFragment.
 */
abstract class BaseDialogFragment(layoutRes: Int) : DialogFragment(layoutRes) {
    abstract val viewModel: BaseViewModel
    val dialogUtil: DialogHelper by inject()
    val viewUtil: DeviceTypeProvider by inject()
    val mainViewModel by sharedViewModel<MainViewModel>()

    fun isTablet() = viewUtil.isTablet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_Elravia)
    }

    /** Sizes the dialog's window; full screen unless a screen says otherwise. */
    open fun initializeDialogDimension() {
        // Runs from onStart, after the dialog exists; the safe calls make this a no-op when there
        // is no dialog or window.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onStart() {
        super.onStart()
        initializeDialogDimension()
    }

    /**
     * Call only from onViewCreated or later, because viewLifecycleOwner throws before the view
     * exists; the observer stops when the view is destroyed.
     */
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) =
        liveData.observe(viewLifecycleOwner) { block(it) }

    open fun loadingDialogHandler(isLoading: Boolean) {
        if (isLoading) dialogUtil.showLoading(view) else dialogUtil.dismissLoading()
    }

    open fun errorHandler(error: ErrorMessage) {
        dialogUtil.showMessage(view, ErrorTextHelper.message(error, resources))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are tied to viewLifecycleOwner, so they are added again whenever the
        // view is recreated and never outlive it.
        viewModel.isLoading.observe(viewLifecycleOwner, ::loadingDialogHandler)
        viewModel.error.observe(viewLifecycleOwner, ::errorHandler)
    }

    override fun onStop() {
        super.onStop()
        // Without this, a loading dialog that is still showing could stay up after the screen
        // stops.
        dialogUtil.dismissLoading()
    }
}
