package presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.deeplink.DeviceTypeProvider
import app.deeplink.DialogHelper
import app.main.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Base for screens shown as dialogs: the layout fills the dialog, whose size the subclass sets in
 * initializeDialogDimension each time it starts; loading follows the view model.
 */
abstract class BaseDialogFragment(private val layoutRes: Int) : DialogFragment() {
    abstract val viewModel: BaseViewModel
    val dialogUtil: DialogHelper by inject()
    val viewUtil: DeviceTypeProvider by inject()
    val mainViewModel by sharedViewModel<MainViewModel>()

    fun isTablet() = viewUtil.isTablet()

    open fun initializeDialogDimension() {}

    open fun loadingDialogHandler(isLoading: Boolean) {
        with(dialogUtil) {
            if (isLoading) showLoading(view) else dismissLoading()
        }
    }

    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) =
        liveData.observe(viewLifecycleOwner) { block(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutRes, container, false)

    override fun onStart() {
        super.onStart()
        initializeDialogDimension()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isLoading.observe(viewLifecycleOwner, ::loadingDialogHandler)
    }
}
