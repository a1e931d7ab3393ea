/*
 * Sends a MotionEvent, with the stored callback and state, to one of five touch handlers chosen by
 * lambdaId. Id 0 goes to ButtonSamSungKt.touchOkButton, while the channel and volume handlers live
 * in ButtonVolSamSungKt.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.k;

import W.c0_2;

import android.view.MotionEvent;

public final class ButtonVolSamSungTouchListener implements k {
    public final int lambdaId;
    public final k onKey;
    public final c0_2 state;

    public ButtonVolSamSungTouchListener(k onKey, c0_2 state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.onKey = onKey;
        this.state = state;
    }

    @Override // Uc.k
    public final Object invoke(Object event) {
        int id = this.lambdaId;
        c0_2 currentState = this.state;
        k callback = this.onKey;
        // Id 1 goes to onChUpTouch, 2 to onChDownTouch and 3 to onVolUpTouch. Any other id,
        // whether 4, larger or negative, goes to onVolDownTouch.
        switch (id) {
            case 0:
                return ButtonSamSungKt.touchOkButton(callback, currentState, (MotionEvent) event);
            case 1:
                return ButtonVolSamSungKt.onChUpTouch(callback, currentState, (MotionEvent) event);
            case 2:
                return ButtonVolSamSungKt.onChDownTouch(callback, currentState, (MotionEvent) event);
            case 3:
                return ButtonVolSamSungKt.onVolUpTouch(callback, currentState, (MotionEvent) event);
            default:
                return ButtonVolSamSungKt.onVolDownTouch(callback, currentState, (MotionEvent) event);
        }
    }
}
