/*
 * Passes a String to one of three updaters on a captured column scope: kind 0 updates the URL
 * text, kind 1 updates the URL from input, and any other kind updates the input text.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import runtime.ColumnScope;

import functions.Function1;

public final class WebBrowserStringLambda implements Function1 {
    public final int kind;

    public WebBrowserStringLambda(ColumnScope state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final ColumnScope state;

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return WebBrowserScreenKt$WebBrowserScreen$2$1.updateUrlText(this.state, (String) value);
            case 1:
                return WebBrowserScreenKt$WebBrowserScreen$2$3.updateUrlFromInput(this.state, (String) value);
            default:
                return WebBrowserScreenKt.updateInputText(this.state, (String) value);
        }
    }
}
