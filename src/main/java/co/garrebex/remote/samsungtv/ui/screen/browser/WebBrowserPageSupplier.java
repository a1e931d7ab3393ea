/*
 * Runs one page navigation on a captured column scope: kind 0 goes back if possible, kind 1 goes
 * forward if possible, and any other kind calls invokeWebViewAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import runtime.ColumnScope;

import functions.Function0;

public final class WebBrowserPageSupplier implements Function0 {
    public final int kind;

    public WebBrowserPageSupplier(ColumnScope state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final ColumnScope state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return WebBrowserScreenKt$WebBrowserScreen$2$2.goBackIfPossible(this.state);
            case 1:
                return WebBrowserScreenKt$WebBrowserScreen$2$2.goForwardIfPossible(this.state);
            // Every kind above 1 or below 0 ends up here.
            default:
                return WebViewPageKt.invokeWebViewAction(this.state);
        }
    }
}
