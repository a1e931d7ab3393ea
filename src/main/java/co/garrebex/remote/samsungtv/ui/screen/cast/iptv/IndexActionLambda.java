/*
 * Implements k by unboxing invoke's argument to an int and passing it to one of three index
 * handlers in IPTVScreenKt$IPTVScreen$4$2, chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.k;

public final class IndexActionLambda implements k {
    // Selects which lambda body this instance runs.
    public final int kind;

    public IndexActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 maps to screenIndexAction, 1 to castMediaIndexAction, and any other value to
        // castChannelIndexAction. A null or non-Integer argument fails on the cast or unboxing.
        switch (this.kind) {
            case 0:
                return IPTVScreenKt$IPTVScreen$4$2.screenIndexAction(((Integer) obj).intValue());
            case 1:
                return IPTVScreenKt$IPTVScreen$4$2.castMediaIndexAction(((Integer) obj).intValue());
            default:
                return IPTVScreenKt$IPTVScreen$4$2.castChannelIndexAction(((Integer) obj).intValue());
        }
    }
}
