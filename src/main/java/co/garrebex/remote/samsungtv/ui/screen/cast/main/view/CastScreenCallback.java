/*
 * Wraps two different no-argument calls behind one invoke method: the kind fixed at construction
 * picks the call, and the stored target is cast to the type that call needs.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import android.content.Context;

public final class CastScreenCallback implements a_2 {
    public final int kind;
    public final Object target;

    public CastScreenCallback(Object target, int index) {
        kind = index;
        this.target = target;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        // Kind 0 casts target to z2.o_2, and every other kind casts it to Context, so a mismatched
        // target fails only when invoke runs.
        switch (kind) {
            case 0:
                return CastScreenKt$CastScreen$14.d((z2.o_2) target);
            default:
                return CastScreenKt.i((Context) target);
        }
    }
}
