/*
 * Keeps a width, height, callback and changed-flags int. On invoke(composer, flags), it calls
 * either recomposeChButton or recomposeVolButton in ButtonVolSamSungKt. Both calls take the same
 * argument list, with the caller's composer and unboxed flag int appended.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.k;

import Uc.n_2;

import W.o_2;

public final class ButtonVolSamSungContentLambda implements n_2 {
    public final int lambdaId;
    public final float width;
    public final float height;
    public final k onKey;
    public final int changed;

    public ButtonVolSamSungContentLambda(float width, float height, k onKey, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.width = width;
        this.height = height;
        this.onKey = onKey;
        this.changed = changed;
    }

    @Override // Uc.n_2
    public final Object invoke(Object composer, Object flags) {
        int id = this.lambdaId;
        int changedFlags = this.changed;
        k callback = this.onKey;
        float currentHeight = this.height;
        float currentWidth = this.width;
        // Id 0 gives recomposeChButton and any other id gives recomposeVolButton. Width is passed
        // before height in both calls, and swapping the constructor arguments would swap the
        // sizes.
        switch (id) {
            case 0:
                return ButtonVolSamSungKt.recomposeChButton(currentWidth, currentHeight, callback, changedFlags, (o_2) composer, ((Integer) flags).intValue());
            default:
                return ButtonVolSamSungKt.recomposeVolButton(currentWidth, currentHeight, callback, changedFlags, (o_2) composer, ((Integer) flags).intValue());
        }
    }
}
