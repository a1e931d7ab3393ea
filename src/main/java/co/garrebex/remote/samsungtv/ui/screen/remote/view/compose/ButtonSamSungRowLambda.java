/*
 * Captures the arguments of a button call: a key, a modifier, a callback and two int flag words.
 * On invoke(composer, flags), it replays them into one of three ButtonSamSungKt functions chosen
 * by lambdaId. The stored values go first in constructor order, followed by the caller's composer
 * and unboxed flag int.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.k;

import Uc.n_2;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

import i0.o_2;

public final class ButtonSamSungRowLambda implements n_2 {
    public final int lambdaId;
    public final RemoteKey remoteKey;
    /**
     * This o_2 is the one imported from i0, not W.o_2. That is why the composer casts below spell
     * out W.o_2 in full.
     */
    public final o_2 modifier;
    public final k onKey;
    public final int changed;
    public final int defaults;

    public ButtonSamSungRowLambda(RemoteKey remoteKey, o_2 modifier, k onKey, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.remoteKey = remoteKey;
        this.modifier = modifier;
        this.onKey = onKey;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Uc.n_2
    public final Object invoke(Object composer, Object flags) {
        int id = this.lambdaId;
        int defaultFlags = this.defaults;
        int changedFlags = this.changed;
        k callback = this.onKey;
        o_2 currentModifier = this.modifier;
        RemoteKey key = this.remoteKey;
        // Id 0 maps to invokeButtonColorSamsung and 1 to invokeButtonSamsung. Every other value,
        // such as 2 or -1, maps to invokeButtonTextSamsung.
        switch (id) {
            case 0:
                return ButtonSamSungKt.invokeButtonColorSamsung(key, currentModifier, callback, changedFlags, defaultFlags, (W.o_2) composer, ((Integer) flags).intValue());
            case 1:
                return ButtonSamSungKt.invokeButtonSamsung(key, currentModifier, callback, changedFlags, defaultFlags, (W.o_2) composer, ((Integer) flags).intValue());
            default:
                return ButtonSamSungKt.invokeButtonTextSamsung(key, currentModifier, callback, changedFlags, defaultFlags, (W.o_2) composer, ((Integer) flags).intValue());
        }
    }
}
