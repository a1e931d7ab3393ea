/*
 * A no-argument callback whose single target is cast according to kind. Kinds 0 and 1 pass it as k
 * to SamSungScreenKt handlers, and any other kind passes it as RemoteViewModel to postPowerOff.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import Uc.a_2;
import Uc.k;

import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel;

public final class SamSungScreenActionLambda implements a_2 {
    public final int kind;
    /**
     * This value must match kind. A mismatch throws ClassCastException only when invoke() runs,
     * not at construction.
     */
    public final Object target;

    @Override
    public final Object invoke() {
        int kind1 = this.kind;
        switch (kind1) {
            case 0:
                return SamSungScreenKt.onDirectionClick((k)this.target);
            case 1:
                return SamSungScreenKt.onTrackpadPressed((k)this.target);
            default:
                return RemoteScreenKt$RemoteScreen$3.postPowerOff((RemoteViewModel)this.target);
        }
    }

    public SamSungScreenActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
