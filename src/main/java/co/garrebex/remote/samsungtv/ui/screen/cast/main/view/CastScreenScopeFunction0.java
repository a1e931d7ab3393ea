/*
 * Binds a CoroutineScope, two c0_2 states, a T0_2 ui state and a branch number. On invoke it
 * forwards all four values to one of six modal launchers in CastScreenKt$CastScreen$14 and returns
 * the launcher's result.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import S.T0_2;

import Uc.a_2;

import W.c0_2;

import kotlinx.coroutines.CoroutineScope;

public final class CastScreenScopeFunction0 implements a_2 {
    public final int branch;
    public final CoroutineScope scope;
    public final c0_2 state;
    /**
     * This T0_2 comes from package S, not from the W package used for the ui state in the other
     * cast screen functions.
     */
    public final T0_2 uiState;
    public final c0_2 extraState;
    public CastScreenScopeFunction0(CoroutineScope scope, c0_2 state, T0_2 uiState, c0_2 extraState, int branch) { this.branch = branch; this.scope = scope; this.state = state; this.uiState = uiState; this.extraState = extraState; }
    @Override public Object invoke() {
        Object result;
        // Branch map: 0 online video, 1 online image alternate, 2 audio, 3 video, 4 image, and any
        // other value online image.
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$14.launchVideoOnlineModal(scope, state, uiState, extraState);
                return result;
            case 1:
                result = CastScreenKt$CastScreen$14.launchImageOnlineModalAlt(scope, state, uiState, extraState);
                return result;
            case 2:
                result = CastScreenKt$CastScreen$14.launchAudioModal(scope, state, uiState, extraState);
                return result;
            case 3:
                result = CastScreenKt$CastScreen$14.launchVideoModal(scope, state, uiState, extraState);
                return result;
            case 4:
                result = CastScreenKt$CastScreen$14.launchImageModal(scope, state, uiState, extraState);
                return result;
            default:
                result = CastScreenKt$CastScreen$14.launchImageOnlineModal(scope, state, uiState, extraState);
                return result;
        }
    }
}
