/*
 * Stores the inputs of a button press so the press can be started later from a no-argument
 * callback. Each invoke() passes the same scope, two state objects and action to one launch method
 * chosen by the selector, and returns that method's result. Selectors 0 to 7 pair up and down
 * presses for the four vertical channel and volume layouts. Selectors 8 to 11 cover the large,
 * color, number and plain buttons, 12 the long button, 13 one power-button feedback method, and
 * any other value the other.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose;

import W.c0_2;

import kotlinx.coroutines.CoroutineScope;

import Uc.Function0;

public final class ChannelButtonComposable implements Function0 {

    public final int type;
    /**
     * Coroutine scope forwarded as the first argument of every launch method.
     */
    public final CoroutineScope scope;
    public final c0_2 firstState;
    public final Function0 action;
    public final c0_2 secondState;

    public ChannelButtonComposable(CoroutineScope scope, c0_2 firstState, Function0 action, c0_2 secondState, int type) {
        this.type = type;
        this.scope = scope;
        this.firstState = firstState;
        this.action = action;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Even selectors from 0 to 6 go to an up press and odd ones from 1 to 7 to a down press.
        // For example, 5 is the down press of the non-full vertical volume button.
        return switch (this.type) {
            case 0 -> WidgetButtonVolVerticalKt$WidgetButtonChannelVertical$1$1.launchVolUpPress(this.scope, this.firstState, this.action, this.secondState);
            case 1 -> WidgetButtonVolVerticalKt$WidgetButtonChannelVertical$1$1.launchVolDownPress(this.scope, this.firstState, this.action, this.secondState);
            case 2 -> WidgetButtonVolVerticalKt$WidgetButtonChannelVerticalFull$1$1.launchVolUpPress(this.scope, this.firstState, this.action, this.secondState);
            case 3 -> WidgetButtonVolVerticalKt$WidgetButtonChannelVerticalFull$1$1.launchVolDownPress(this.scope, this.firstState, this.action, this.secondState);
            case 4 -> WidgetButtonVolVerticalKt$WidgetButtonVolVertical$1$1.launchVolUpPress(this.scope, this.firstState, this.action, this.secondState);
            case 5 -> WidgetButtonVolVerticalKt$WidgetButtonVolVertical$1$1.launchVolDownPress(this.scope, this.firstState, this.action, this.secondState);
            case 6 -> WidgetButtonVolVerticalKt$WidgetButtonVolVerticalFull$1$1.launchVolUpPress(this.scope, this.firstState, this.action, this.secondState);
            case 7 -> WidgetButtonVolVerticalKt$WidgetButtonVolVerticalFull$1$1.launchVolDownPress(this.scope, this.firstState, this.action, this.secondState);
            case 8 -> WidgetButtonKt.launchLargeButtonPress(this.scope, this.firstState, this.action, this.secondState);
            case 9 -> WidgetButtonKt.launchColorButtonPress(this.scope, this.firstState, this.action, this.secondState);
            case 10 -> WidgetButtonKt.launchNumberButtonPress(this.scope, this.firstState, this.action, this.secondState);
            case 11 -> WidgetButtonKt.launchButtonPress(this.scope, this.firstState, this.action, this.secondState);
            case 12 -> WidgetLongButtonKt.launchLongPressJob(this.scope, this.firstState, this.action, this.secondState);
            case 13 -> WidgetPowerButtonKt.launchPressFeedback2(this.scope, this.firstState, this.action, this.secondState);
            // Reached for 14 and for any unlisted value, so an unexpected selector still runs
            // power-button feedback.
            default -> WidgetPowerButtonKt.launchPressFeedback(this.scope, this.firstState, this.action, this.secondState);
        };
    }
}
