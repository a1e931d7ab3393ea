/*
 * Binds one c0_2 state to a branch number. On invoke(a) it passes the state, and a as a boolean,
 * to one of six flag setters; the branch alone chooses the setter.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import Uc.k;

import W.c0_2;

public final class CastScreenBooleanFunction1 implements k {
    public final int branch;
    public final c0_2 state;
    public CastScreenBooleanFunction1(c0_2 state, int branch) { this.branch = branch; this.state = state; }
    /**
     * (boolean) a unboxes a Boolean, so a null or non-Boolean argument throws before any setter is
     * called.
     */
    @Override public Object invoke(Object a) {
        Object result;
        switch (branch) {
            case 0:
                result = CastScreenKt$CastScreen$14.setMusicFlag(state, (boolean) a);
                return result;
            case 1:
                result = CastScreenKt$CastScreen$14.setAudioFlag(state, (boolean) a);
                return result;
            case 2:
                result = CastScreenKt$CastScreen$14.logAndSetFlag(state, (boolean) a);
                return result;
            case 3:
                result = CastScreenKt$CastScreen$14.setBrowserFlag(state, (boolean) a);
                return result;
            case 4:
                result = CastScreenKt$CastScreen$14.setFlag(state, (boolean) a);
                return result;
            // Reached for 5 and for any value outside 0 to 4.
            default:
                result = CastScreenKt$CastScreen$14.setImageOnlineFlag(state, (boolean) a);
                return result;
        }
    }
}
