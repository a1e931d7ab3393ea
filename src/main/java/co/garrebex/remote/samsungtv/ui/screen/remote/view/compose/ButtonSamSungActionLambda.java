/*
 * Wraps an action and a state object in one class whose invoke() takes no arguments, picks one of
 * two static ButtonSamSungKt calls by lambdaId, and returns that call's result unchanged.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose;

import Uc.a_2;

import W.c0_2;

public final class ButtonSamSungActionLambda implements a_2 {
    public final int lambdaId;
    public final c0_2 state;
    public final a_2 action;

    public ButtonSamSungActionLambda(int lambdaId, a_2 action, c0_2 state) {
        this.lambdaId = lambdaId;
        this.state = state;
        this.action = action;
    }

    @Override // Uc.a_2
    public final Object invoke() {
        int id = this.lambdaId;
        c0_2 currentState = this.state;
        a_2 currentAction = this.action;
        // Only id 0 selects setDirectionToggleOn. Every other id, negative ones included, falls to
        // setDirectionToggleOff.
        switch (id) {
            case 0:
                return ButtonSamSungKt.setDirectionToggleOn(currentAction, currentState);
            default:
                return ButtonSamSungKt.setDirectionToggleOff(currentAction, currentState);
        }
    }
}
