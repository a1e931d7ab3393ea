/*
 * Hosts one WebView inside Compose: the factory builds and configures it once, hands it out
 * through webView and loads the starting address, and update reloads only when url.value differs
 * from what the view shows. Page callbacks feed the caller's lambdas directly.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The browser page. Reports load progress (0-100), each page address (onUrl), and each address
 * the page ends up at, also one a page sets itself without loading (onVideoUrl; the view model
 * keeps the watch pages). A new url value is loaded; webView gets the view for back/forward.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewPage(
    url: MutableState<String>,
    onProgress: (Int) -> Unit,
    onUrl: (String) -> Unit,
    onVideoUrl: (String?) -> Unit,
    webView: MutableState<WebView?>
) {
    // Height is the whole screen height in dp, whatever space the parent offers.
    val height = LocalConfiguration.current.screenHeightDp.dp
    AndroidView(
        modifier = Modifier.fillMaxWidth().height(height),
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // JavaScript and DOM storage are switched on for pages that need script to run.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, pageUrl: String?, favicon: Bitmap?) {
                        pageUrl?.let(onUrl)
                    }

                    // onVideoUrl receives null as well, while onUrl is called only for a non-null
                    // address.
                    override fun doUpdateVisitedHistory(view: WebView?, pageUrl: String?, isReload: Boolean) {
                        pageUrl?.let(onUrl)
                        onVideoUrl(pageUrl)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        onProgress(newProgress)
                    }
                }
                // Set before the first load, so back and forward controls have the view from the
                // start.
                webView.value = this
                // The update lambda compares url.value with the view's current address, so
                // assigning the address already shown loads nothing.
                loadUrl(url.value)
            }
        },
        update = { if (it.url != url.value) it.loadUrl(url.value) }
    )
}
