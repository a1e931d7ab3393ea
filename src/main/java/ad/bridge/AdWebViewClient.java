/*
 * Passes a web view's page events to the owning AdcWebModule. When a page starts, the module's
 * pageLoaded flag is cleared. When it finishes, the base handling runs first and then a
 * WebPageFinishedTask handles the URL. Whether a navigation is taken over is decided by an
 * ActionCallback test on the URL, since returning true stops the web view from loading it.
 */
package ad.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

import app.ads.ActionCallback;
import app.dialog.WebPageFinishedTask;

public class AdWebViewClient extends WebViewClientBase {
    public final AdcWebModule owner;

    public AdWebViewClient(final AdcWebModule webView) {
        super(webView, 0);
        this.owner = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        new WebPageFinishedTask(this.owner, 18).handle(url);
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap bitmap) {
        this.owner.pageLoaded = false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        return new ActionCallback(this.owner, 20).test(url);
    }
}
