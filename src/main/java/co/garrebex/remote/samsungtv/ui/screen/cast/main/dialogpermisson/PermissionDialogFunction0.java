/*
 * Wraps one c0_2 state and a branch number so that a no-argument invoke can hand that state to one
 * of two static handlers and return whatever the handler returns.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.dialogpermisson;

import Uc.a_2;

import W.c0_2;

public final class PermissionDialogFunction0 implements a_2 {
    public final int branch;
    public final c0_2 state;
    public PermissionDialogFunction0(c0_2 state, int branch) { this.branch = branch; this.state = state; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = PermissionDialogKt$PermissionDialog$2.onStateAction(state);
                return result;
            // Any branch other than 0, such as 1 or -1, lands here.
            default:
                result = PermissionDialogKt.onPermissionStateAction(state);
                return result;
        }
    }
}
