/*
 * Binds two captured column scopes to a value supplied later. Kind 0 takes an Integer and shows
 * progress, kind 1 binds a WebView through the web page helper, and any other kind binds it
 * through the web view page helper.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import runtime.ColumnScope;

import functions.Function1;

import android.webkit.WebView;

public final class WebViewLambda implements Function1 {
    public final int kind;

    public WebViewLambda(ColumnScope state, ColumnScope state2, int kind) {
        this.kind = kind;
        this.state = state;
        this.state2 = state2;
    }

    public final ColumnScope state;
    public final ColumnScope state2;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Only this arm expects an Integer; the other arms cast the argument to WebView.
                return WebBrowserScreenKt$WebBrowserScreen$2$3.showProgress(this.state, this.state2, (Integer) value);
            case 1:
                ColumnScope columnScope = this.state2;
                return WebPageKt.bindWebView(this.state, columnScope, (WebView) value);
            default:
                ColumnScope viewPageScope = this.state2;
                return WebViewPageKt.bindWebViewPage(this.state, viewPageScope, (WebView) value);
        }
    }
}
