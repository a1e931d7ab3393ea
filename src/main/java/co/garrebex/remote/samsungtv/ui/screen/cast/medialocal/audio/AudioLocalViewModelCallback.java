/*
 * Casts the captured target according to kind and calls one of three functions on invoke: kinds 0
 * and 1 expect an AudioLocalViewModel, and every other kind expects a W.c0_2.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import Uc.a_2;

import W.c0_2;

public final class AudioLocalViewModelCallback implements a_2 {
    public final int kind;
    public final Object target;

    public AudioLocalViewModelCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.g((AudioLocalViewModel) this.target);
            case 1:
                // Kind 1 calls the static method a on AudioLocalViewModel itself rather than a
                // screen function.
                return AudioLocalViewModel.a((AudioLocalViewModel) this.target);
            default:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.b((c0_2) this.target);
        }
    }
}
