/*
 * Holds a state, a callback, a mode and a branch number. On invoke(p, q) it passes all four stored
 * values, plus p and q, to one of three dialog functions. The branch picks the function: 0, 1, or
 * anything else.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.dialogpermisson;

import Uc.n_2;

import W.c0_2;
import W.o_2;

import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogAllowKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogDisconnectConfirmKt;

public final class PermissionDialogFunction2 implements n_2 {
    // Selects which composable this instance recomposes.
    public final int branch;
    public final c0_2 state;
    public final Uc.a_2 callback;
    public final int mode;
    public PermissionDialogFunction2(c0_2 state, Uc.a_2 callback, int mode, int branch) { this.branch = branch; this.state = state; this.callback = callback; this.mode = mode; }
    /**
     * p is cast to W.o_2 and q is unboxed to int. A null or non-Integer q throws before any dialog
     * function runs.
     */
    @Override public Object invoke(Object p, Object q) {
        Object result;
        switch (branch) {
            case 0:
                result = PermissionDialogKt.callPermissionDialog(this.state, this.callback, mode, (o_2) p, (int) q);
                return result;
            case 1:
                result = DialogAllowKt.callDialogAllow(this.state, this.callback, mode, (o_2) p, (int) q);
                return result;
            default:
                result = DialogDisconnectConfirmKt.callDisconnectConfirm(this.state, this.callback, mode, (o_2) p, (int) q);
                return result;
        }
    }
}
