/*
 * Maps a one-argument invoke to one of three functions by kind; the kind is the only captured
 * state.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import S.U0_2;

import Uc.k;

public final class AudioLocalIndexCallback implements k {
    public final int kind;

    public AudioLocalIndexCallback(int i) {
        this.kind = i;
    }

    @Override // Uc.k
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return ListAudioBottomKt$ListAudioBottom$1$2.d((Integer) p0);
            case 1:
                return AudioLocalScreenKt.e((U0_2) p0);
            // Every kind other than 0 and 1 ends here and expects an Integer.
            default:
                return UIAudioLocalKt.b((Integer) p0);
        }
    }
}
