/*
 * Bundles two captured values and a kind number into a no-argument callback, and invoke casts both
 * fields to the types that the helper chosen by kind expects.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog;

import S.T0_2;

import Uc.a_2;

import W.c0_2;

import kotlinx.coroutines.CoroutineScope;

public final class DialogInvoker implements a_2 {
    public final int kind;
    // Dialog state for the dialog kinds, coroutine scope for the disconnect kind.
    public final Object stateOrScope;
    // Callback for the dialog kinds, sheet state for the disconnect kind.
    public final Object callbackOrSheet;

    public DialogInvoker(int kind, Object stateOrScope, Object callbackOrSheet) {
        this.kind = kind;
        this.stateOrScope = stateOrScope;
        this.callbackOrSheet = callbackOrSheet;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 pass the callback and then the state, and any other kind launches the
        // disconnect with the scope and the sheet; a field of the wrong type throws
        // ClassCastException here.
        switch (this.kind) {
            case 0:
                return DialogAllowKt$DialogAllow$2.dismissAndGotIt((a_2) this.callbackOrSheet, (c0_2) this.stateOrScope);
            case 1:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.confirmConnect((a_2) this.callbackOrSheet, (c0_2) this.stateOrScope);
            case 2:
                return DialogErrorKt$DialogError$2.dismissAndClose((a_2) this.callbackOrSheet, (c0_2) this.stateOrScope);
            default:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.launchDisconnect((CoroutineScope) this.stateOrScope, (T0_2) this.callbackOrSheet);
        }
    }

    /**
     * Callback comes before state in this overload, yet each value lands in the same field the
     * first constructor uses.
     */
    public DialogInvoker(int kind, a_2 callback, c0_2 state) {
        this.kind = kind;
        this.callbackOrSheet = callback;
        this.stateOrScope = state;
    }
}
