/*
 * Wraps a state value and a kind number into a no-argument callback that reads the tab count for
 * kind 0 or dismisses the limit dialog otherwise.
 */
package co.garrebex.remote.samsungtv.ui.screen.home;

import Uc.a_2;

import W.T0_2;
import W.c0_2;

public final class HomeScreenInvoker implements a_2 {
    public final int kind;
    public final T0_2 state;

    public HomeScreenInvoker(c0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The casts back to c0_2 hold because the constructor only accepts c0_2.
        switch (this.kind) {
            case 0:
                return HomeScreenKt.tabCount((c0_2) this.state);
            default:
                return HomeScreenKt.dismissLimitDialog((c0_2) this.state);
        }
    }
}
