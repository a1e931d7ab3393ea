/*
 * Implements a_2 as a no-argument title callback. Kind 0 calls
 * IPTVScreenKt$IPTVScreen$4$2.titleAction(), and any other kind calls
 * IPTVScreenKt.defaultTitleAction().
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.a_2;

public final class ScreenTitleLambda implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;

    public ScreenTitleLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return IPTVScreenKt$IPTVScreen$4$2.titleAction();
            default:
                return IPTVScreenKt.defaultTitleAction();
        }
    }
}
