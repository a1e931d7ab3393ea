/*
 * Implements a_2 as a no-argument callback. It captures an action and a LocalMedia and, on
 * invoke(), passes both to an IPTVScreenKt click handler chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import Uc.a_2;
import Uc.k;

import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

public final class LocalMediaAction implements a_2 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final k action;
    public final LocalMedia media;

    public LocalMediaAction(k action, LocalMedia media, int kind) {
        this.kind = kind;
        this.action = action;
        this.media = media;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls IPTVScreen$onIpTVSquareClick, and any other value calls
        // IPTVScreen$onIPTVClick. Both receive the same captured action and media.
        switch (this.kind) {
            case 0:
                k action = this.action;
                LocalMedia media = this.media;
                return IPTVScreenKt.IPTVScreen$onIpTVSquareClick(action, media);
            default:
                k action2 = this.action;
                LocalMedia media2 = this.media;
                return IPTVScreenKt.IPTVScreen$onIPTVClick(action2, media2);
        }
    }
}
