package webview

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the activity's progress while a page loads.
 */
class WebHost(val activity: Activity, private val listener: Listener) : WebViewClient() {

    interface Listener {
        fun showProgress()
        fun hideProgress()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        listener.showProgress()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        listener.hideProgress()
    }
}
