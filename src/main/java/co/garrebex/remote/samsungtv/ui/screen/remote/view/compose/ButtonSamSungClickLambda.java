/*
 * Holds a callback and a target object. On invoke(), it forwards both to one of two static helpers
 * chosen by lambdaId and returns the helper's result as is.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.a_2;

import Uc.k;

import W.a0_2;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

public final class ButtonSamSungClickLambda implements a_2 {
    public final int lambdaId;
    public final k onKey;
    public final Object target;

    public ButtonSamSungClickLambda(k onKey, int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.onKey = onKey;
        this.target = target;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        int id = this.lambdaId;
        Object currentTarget = this.target;
        k callback = this.onKey;
        // Id 0 casts the target to a0_2, and any other id casts it to RemoteKey. The target must
        // match the id, or the cast throws ClassCastException.
        switch (id) {
            case 0:
                return ButtonSamSungKt$ViewDetectTrackpad$1$1.dispatchDirectionKey(callback, (a0_2) currentTarget);
            default:
                return ButtonSamSungKt.invokeKeyClick(callback, (RemoteKey) currentTarget);
        }
    }
}
