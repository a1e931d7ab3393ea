/*
 * Holds a single c0_2 state and a kind code, and on invoke passes that state to one of four static
 * handlers chosen by kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import Uc.a_2;

import W.c0_2;

// Runs one of several actions on the captured state, chosen by kind.
public final class CastVideoScreenThunk implements a_2 {
	
	public final int kind;
	public final c0_2 state;
	
    public CastVideoScreenThunk(c0_2 state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {

            // Kinds above 2 or below 0 all go to goForward.
            default:
                return CastVideoScreenKt$CastVideoScreen$8$4.goForward(state);

            case 2:
                return CastVideoScreenKt$CastVideoScreen$8$4.goBack(state);

            case 1:
                return CastVideoScreenKt$CastVideoScreen$8$4.showVolumeControl(state);

            // Only kind 0 routes to the 8$2 handler class; the other three kinds use 8$4.
            case 0:
                return CastVideoScreenKt$CastVideoScreen$8$2.onNextMediaClick(state);
        }
    }
}
