/*
 * Dispatches a no-argument invoke to one of four audio screen actions. The kind fixed at
 * construction selects the action and decides how the stored receiver and argument are cast. Kinds
 * 0 and 1 treat the receiver as an AudioLocalViewModel, paired with a Context or a W.T0_2. Other
 * kinds treat it as a k value, paired with an Album or a LocalMedia.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import Uc.a_2;

import Uc.k;

import W.T0_2;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.model.media.Album;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;

public final class AudioLocalActionCallback implements a_2 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public AudioLocalActionCallback(int i, Object receiver, Object argument) {
        this.kind = i;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.i((AudioLocalViewModel) this.receiver, (Context) this.argument);
            case 1:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.m((AudioLocalViewModel) this.receiver, (T0_2) this.argument);
            case 2:
                return ListAudioBottomKt.c((k) this.receiver, (Album) this.argument);
            // Every kind other than 0 to 2 reaches this branch, so an out-of-range kind expects a
            // LocalMedia argument.
            default:
                return UIAudioLocalKt.h((k) this.receiver, (LocalMedia) this.argument);
        }
    }
}
