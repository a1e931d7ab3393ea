/*
 * Forwards each new TextFieldValue to submitInput together with a callback, a column scope, an
 * AdSessionManager and a modifier, all fixed at construction.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser;

import ads.AdSessionManager;

import text.TextFieldValue;

import runtime.ColumnScope;

import modifier.Modifier;

import functions.Function1;

public final class WebBrowserStateLambda implements Function1 {
    public final Function1 callback;
    public final ColumnScope state;
    public final AdSessionManager scope;
    public final Modifier modifier;

    public WebBrowserStateLambda(AdSessionManager scope, Function1 callback, ColumnScope state, Modifier modifier) {
        this.callback = callback;
        this.state = state;
        this.scope = scope;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument order differs from the constructor's: the AdSessionManager comes first when
        // the object is built but third in this call.
        return WebBrowserScreenKt.submitInput(this.callback, this.state, this.scope, this.modifier, (TextFieldValue) value);
    }
}
