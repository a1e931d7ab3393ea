/*
 * Turns one captured value and a kind number into a no-argument callback, and invoke uses kind to
 * choose which dialog helper receives the value.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog;

import Uc.a_2;

import W.c0_2;

public final class DialogActionInvoker implements a_2 {
    public final int kind;
    public final Object captured;

    public DialogActionInvoker(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 cast the value to c0_2, and any other kind casts it to a_2, so a kind
        // paired with the wrong value type fails only when invoke runs.
        switch (this.kind) {
            case 0:
                return DialogDisconnectConfirmKt$DialogDisconnectConfirm$2.dismissDialog((c0_2) this.captured);
            case 1:
                return DialogAllowKt.markDialogShown((c0_2) this.captured);
            case 2:
                return DialogDisconnectConfirmKt.markDialogHidden((c0_2) this.captured);
            case 3:
                return DialogErrorKt.openDialog((c0_2) this.captured);
            default:
                return DisconnectBottomSheetKt$DisconnectBottomSheet$1.runOnClick((a_2) this.captured);
        }
    }
}
