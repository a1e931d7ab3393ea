/*
 * Binds one c0_2 state to a branch number. invoke passes the state to markImagePermission for 0,
 * markVideoPermission for 1, or markMusicPermission for any other value.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.a_2;

import W.c0_2;

public final class CastScreenStateFunction0 implements a_2 {
    public final int branch;
    public final c0_2 state;
    public CastScreenStateFunction0(c0_2 state, int branch) { this.branch = branch; this.state = state; }
    @Override public Object invoke() {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$14.markImagePermission(state);
                return result;
            case 1:
                result = CastScreenKt$CastScreen$14.markVideoPermission(state);
                return result;
            // A branch of 2, or any value other than 0 and 1, lands here.
            default:
                result = CastScreenKt$CastScreen$14.markMusicPermission(state);
                return result;
        }
    }
}
