package presentation.base

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.elravia.elravia.databinding.FragmentSimpleWebViewBinding

// We need an instance of the binding in order to get the view references
class LoadingWebViewClient(private val binding: FragmentSimpleWebViewBinding) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Hidden on every finish, so the bar stays visible only between onPageStarted and the next
        // onPageFinished.
        binding.progressBar.visibility = View.GONE
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)
        binding.progressBar.visibility = View.VISIBLE
    }
}
