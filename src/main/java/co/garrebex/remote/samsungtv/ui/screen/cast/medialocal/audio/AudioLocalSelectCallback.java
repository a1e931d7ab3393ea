/*
 * Forwards a single argument and a captured target to one of three handlers chosen by kind. Kinds
 * 0 and 1 treat the target as an AudioLocalViewModel, and any other kind treats it as a k value.
 * The argument is cast to Community.SeekingInfo for kind 0 and to Album for every other kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import co.garrebex.fluttv.community.Community;
import co.garrebex.remote.samsungtv.data.model.media.Album;

import Uc.k;

public final class AudioLocalSelectCallback implements k {
    public final int kind;
    public final Object target;

    public AudioLocalSelectCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // Uc.k
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.k((AudioLocalViewModel) this.target, (Community.SeekingInfo) p0);
            case 1:
                return AudioLocalScreenKt.f((AudioLocalViewModel) this.target, (Album) p0);
            default:
                return UIAudioLocalKt$UIAudioLocal$1$1$5.b((k) this.target, (Album) p0);
        }
    }
}
