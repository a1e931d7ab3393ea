/*
 * Turns incoming Float values into writes on one captured state object, through one of six setters
 * chosen by kind. Kinds 0 and 3 pass the state on as its declared Z_2 type. Kinds 1, 2, 4 and
 * every value not matched first cast it to ParcelableSnapshotMutableFloatState, so those kinds
 * need a state of that class or invoke() throws ClassCastException.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import W.Z_2;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

import kotlin.jvm.functions.Function1;

public final class SubscriptionSliderLambda implements Function1 {
    // Selects which slider callback invoke() runs.
    public final int kind;
    public final Z_2 state;

    /**
     * Unlike the other adapters here, kind comes second; the state is captured as given and is
     * never replaced.
     */
    public SubscriptionSliderLambda(Z_2 weeklyState, int i) {
        this.kind = i;
        this.state = weeklyState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Z_2 currentState = this.state;
        // The argument is unboxed once, before the switch, so a null argument throws
        // NullPointerException for every kind.
        final float value = (Float) obj;

        switch (i) {
            case 0:
                return SubscriptionScreenKt$NewSubscriptionScreen$3$6$3.updateFontSize(currentState, value);

            case 1:
                ParcelableSnapshotMutableFloatState floatState = (ParcelableSnapshotMutableFloatState) currentState;
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$6.setFloatStateAlt(floatState, value);

            case 2:
                ParcelableSnapshotMutableFloatState yearlyFontState = (ParcelableSnapshotMutableFloatState) currentState;
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$6.setFloatState(yearlyFontState, value);

            case 3:
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$6$1$3.setTextSize(currentState, value);

            case 4:
                ParcelableSnapshotMutableFloatState policySizeState = (ParcelableSnapshotMutableFloatState) currentState;
                return SubscriptionScreenKt.setPolicySize(policySizeState, value);

            // Covers kind 5 and any other unmatched value, including negatives, which all call
            // setRestoreSize.
            default:
                ParcelableSnapshotMutableFloatState restoreSizeState = (ParcelableSnapshotMutableFloatState) currentState;
                return SubscriptionScreenKt.setRestoreSize(restoreSizeState, value);
        }
    }
}
