/*
 * Routes a MotionEvent, together with a stored callback, RemoteKey and state, to one of three
 * ButtonSamSungKt touch handlers picked by lambdaId, and returns that handler's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.k;

import W.c0_2;

import android.view.MotionEvent;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;

public final class ButtonSamSungTouchListener implements k {
    public final int lambdaId;
    public final k onKey;
    public final RemoteKey remoteKey;
    public final c0_2 state;

    public ButtonSamSungTouchListener(k onKey, RemoteKey remoteKey, c0_2 state, int lambdaId) {
        this.lambdaId = lambdaId;
        this.onKey = onKey;
        this.remoteKey = remoteKey;
        this.state = state;
    }

    @Override // Uc.k
    public final Object invoke(Object event) {
        int id = this.lambdaId;
        c0_2 currentState = this.state;
        RemoteKey key = this.remoteKey;
        k callback = this.onKey;
        // The event argument is cast to MotionEvent before each call, so any other type throws
        // ClassCastException. Ids 0 and 1 have their own handlers, and every other id goes to
        // touchDirectionButton.
        switch (id) {
            case 0:
                return ButtonSamSungKt.touchSamsungButton(callback, key, currentState, (MotionEvent) event);
            case 1:
                return ButtonSamSungKt.touchTextButton(callback, key, currentState, (MotionEvent) event);
            default:
                return ButtonSamSungKt.touchDirectionButton(callback, key, currentState, (MotionEvent) event);
        }
    }
}
