/*
 * Routes a no-argument invoke to one of five CastViewKt functions, chosen by the kind fixed at
 * construction, and each call receives the stored source unchanged.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

public final class CastViewCallback implements a_2 {
    public final int kind;
    public final a_2 source;

    public CastViewCallback(a_2 source, int i) {
        kind = i;
        this.source = source;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        // Kinds 0 to 3 map to a, b, i and d, and every other value, including negatives, falls
        // through to c.
        switch (kind) {
            case 0:
                return CastViewKt.a(source);
            case 1:
                return CastViewKt.b(source);
            case 2:
                return CastViewKt.i(source);
            case 3:
                return CastViewKt.d(source);
            default:
                return CastViewKt.c(source);
        }
    }
}
