/*
 * Keeps a captured a_2 source and, on invoke, passes it to one of four UIAudioLocalKt functions
 * chosen by kind; every kind outside 0 to 2 reaches e.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import Uc.a_2;

public final class AudioLocalSourceCallback implements a_2 {
    public final int kind;
    public final a_2 source;

    public AudioLocalSourceCallback(a_2 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return UIAudioLocalKt$UIAudioLocal$1$1$1.b(this.source);
            case 1:
                return UIAudioLocalKt$UIAudioLocal$1$1$4.b(this.source);
            case 2:
                return UIAudioLocalKt.f(this.source);
            default:
                return UIAudioLocalKt.e(this.source);
        }
    }
}
