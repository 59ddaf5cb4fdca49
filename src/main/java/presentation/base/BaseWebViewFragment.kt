/*
 * Base for screens that show a titled web page. Subclasses supply title and url. On view creation,
 * the header gets the title, the back button hands off to the activity's back handling, and the
 * WebView loads url with JavaScript enabled. The screen needs no view model of its own, so it uses
 * the shared DefaultViewModel.
 */
package presentation.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentSimpleWebViewBinding

/**
 * Base class for fragments that should show web page.
 */
abstract class BaseWebViewFragment : BaseFragment(R.layout.fragment_simple_web_view),
    ViewModelHolder,
    LoadingHandler {

    override val viewModel: BaseViewModel = DefaultViewModel

    private val bindingView by viewBinding(FragmentSimpleWebViewBinding::bind)

    /**
     * Both title and url are read in onViewCreated, so a subclass must have them ready by then.
     */
    abstract val title: String

    abstract val url: String

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingView.apply {
            tvWebViewTitle.text = title
            ivBackBtn.setOnClickListener { requireActivity().onBackPressed() }

            wvWebView.apply {
                settings.javaScriptEnabled = true
                webChromeClient = WebChromeClient()
                // LoadingWebViewClient receives the whole binding rather than only the WebView.
                webViewClient = LoadingWebViewClient(bindingView)

                // The fragment's url, not the WebView's own url property.
                loadUrl(this@BaseWebViewFragment.url)
            }
        }
    }
}
