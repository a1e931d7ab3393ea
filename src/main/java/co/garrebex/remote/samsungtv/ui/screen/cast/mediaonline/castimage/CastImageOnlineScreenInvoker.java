/*
 * Captures a c0_2 search state, a context, an f_2 scope and a result callback, then on invoke
 * passes them with the argument cast to Y_2 to onSearchKeyboardAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import I0.b1_2;

import N.Y_2;

import Uc.k;

import W.c0_2;

import n0.f_2;

// Forwards its argument, together with the captured values, to CastImageOnlineScreenKt.
public final class CastImageOnlineScreenInvoker implements k {
    public final c0_2 searchState;
    public final f_2 scope;
    public final b1_2 context;
    public final k onResult;

    public CastImageOnlineScreenInvoker(b1_2 context, k onResult, c0_2 searchState, f_2 scope) {
        this.searchState = searchState;
        this.onResult    = onResult;
        this.context     = context;
        this.scope       = scope;
    }

    @Override
    public final Object invoke(Object keyboardAction) {
        // An argument that is not a Y_2 fails the cast with ClassCastException before
        // onSearchKeyboardAction runs, while null passes the cast unchanged.
        return CastImageOnlineScreenKt.onSearchKeyboardAction(
                onResult, searchState, context, scope, (Y_2) keyboardAction);
    }
}
