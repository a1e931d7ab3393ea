/*
 * Lets one Function2 class stand for two composable redraw calls, chosen by kind: 0 redraws the
 * nav host with an AppPremiumManager, and 1 redraws the rounded image button with a click
 * callback. Each constructor sets kind together with what it puts in manager, which keeps the
 * casts in invoke matched.
 */
package co.garrebex.remote.samsungtv.navigation;

import functions.Function0;
import functions.Function2;

import runtime.Composer;

import co.garrebex.remote.samsungtv.data.global.AppPremiumManager;
import co.garrebex.remote.samsungtv.ui.screen.widget.compose.WidgetImageRoundedButtonKt;

public final class NavHostLambda implements Function2 {
    public final int kind;

    public NavHostLambda(AppPremiumManager appPremiumManager, int firstArg, int secondArg) {
        this.kind = 0;
        this.manager = appPremiumManager;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Holds an AppPremiumManager when kind is 0 and a Function0 otherwise.
     */
    public final Object manager;
    public final int firstArg;
    public final int secondArg;

    public NavHostLambda(int firstArg, int secondArg, Function0 onClick) {
        this.kind = 1;
        this.firstArg = firstArg;
        this.manager = onClick;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return NavHostControllerKt.recomposeNavHostController((AppPremiumManager) this.manager, this.firstArg, this.secondArg, (Composer) composer, (Integer) changed);
            default:
                // Every kind other than 0 lands here.
                return WidgetImageRoundedButtonKt.recomposeWidgetImageRoundedButton(this.firstArg, (Function0) this.manager, this.secondArg, (Composer) composer, (Integer) changed);
        }
    }
}
