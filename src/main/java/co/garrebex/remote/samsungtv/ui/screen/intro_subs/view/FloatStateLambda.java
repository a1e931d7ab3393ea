/*
 * Adapts one float state object into a callback with one argument. invoke() unboxes the argument
 * as a Float and passes it, together with the stored state, to one of six setter methods chosen by
 * variant. The newer and older intro-subscription screens both reuse this class, so the int given
 * to the constructor decides which screen's helper receives the value.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.k;

import W.Z_2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

public final class FloatStateLambda implements k {
    // Selects which state setter invoke() forwards to.
    public final int variant;
    public final Z_2 floatState;

    public FloatStateLambda(Z_2 floatState, int i) {
        this.variant = i;
        this.floatState = floatState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 3 pass the state as Z_2. Variants 1, 2 and 4 cast it to
        // ParcelableSnapshotMutableFloatState, and so does the default branch, which any value
        // above 4 reaches through setButtonSizeState. If these are built with another Z_2, or
        // given a non-Float argument, they throw ClassCastException.
        switch (this.variant) {
            case 0:
                return IntroSubsScreenKt$NewIntroSubsScreen$3$6$3.updateFontSize(this.floatState, ((Float) obj).floatValue());
            case 1:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$6.setStateValue((ParcelableSnapshotMutableFloatState) this.floatState, ((Float) obj).floatValue());
            case 2:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$6.setFooterState((ParcelableSnapshotMutableFloatState) this.floatState, ((Float) obj).floatValue());
            case 3:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$6$1$3.setFloatState(this.floatState, ((Float) obj).floatValue());
            case 4:
                return IntroSubsScreenKt.setTextSizeState((ParcelableSnapshotMutableFloatState) this.floatState, ((Float) obj).floatValue());
            default:
                return IntroSubsScreenKt.setButtonSizeState((ParcelableSnapshotMutableFloatState) this.floatState, ((Float) obj).floatValue());
        }
    }
}
