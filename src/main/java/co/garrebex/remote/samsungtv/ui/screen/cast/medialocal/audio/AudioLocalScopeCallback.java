/*
 * Runs one of three calls chosen by kind, and each call receives the captured CoroutineScope and
 * S.T0_2 value in that order.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import S.T0_2;

import Uc.a_2;

import kotlinx.coroutines.CoroutineScope;

public final class AudioLocalScopeCallback implements a_2 {
    public final int kind;
    public final CoroutineScope coroutineScope;
    public final T0_2 bottomSheetState;

    /**
     * The parameters arrive as kind, state and scope, but every call passes the scope before the
     * state.
     */
    public AudioLocalScopeCallback(int i, T0_2 bottomSheetState, CoroutineScope coroutineScope) {
        this.kind = i;
        this.coroutineScope = coroutineScope;
        this.bottomSheetState = bottomSheetState;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AudioLocalScreenKt$AudioLocalScreen$7$2.d(this.coroutineScope, this.bottomSheetState);
            case 1:
                return ListAudioBottomKt$ListAudioBottom$1$1.b(this.coroutineScope, this.bottomSheetState);
            // Any kind other than 0 and 1 uses this branch.
            default:
                return ListAudioBottomKt.b(this.coroutineScope, this.bottomSheetState);
        }
    }
}
