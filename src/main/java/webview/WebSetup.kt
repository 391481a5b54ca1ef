package webview

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

class WebSetup(
    private val webView: WebView,
    private val webViewClient: WebViewClient,
    private val chromeClient: WebChromeClient
) {
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun attach(bridge: Any, name: String) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = webViewClient
        webView.webChromeClient = chromeClient
        webView.addJavascriptInterface(bridge, name)
    }
}
