/*
 * Captures a coroutine scope, a sheet state and a callback, so one no-argument callback class can
 * either close the verify-code sheet or handle back.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog;

import S.T0_2;

import Uc.a_2;

import kotlinx.coroutines.CoroutineScope;

public final class VerifyCodeBottomSheetInvoker implements a_2 {
    public final int kind;
    public final CoroutineScope scope;
    public final T0_2 sheetState;
    public final a_2 callback;

    public VerifyCodeBottomSheetInvoker(CoroutineScope scope, T0_2 sheetState, a_2 callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.sheetState = sheetState;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 closes the sheet, and any other kind, not just 1, takes the back path with
        // the same three values in the same order.
        switch (this.kind) {
            case 0:
                return VerifyCodeBottomSheetKt$VerifyCodeBottomSheet$2.closeSheet(this.scope, this.sheetState, this.callback);
            default:
                return VerifyCodeBottomSheetKt.onBack(this.scope, this.sheetState, this.callback);
        }
    }
}
