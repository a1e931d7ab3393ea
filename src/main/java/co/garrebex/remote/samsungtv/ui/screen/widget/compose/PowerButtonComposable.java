/*
 * Replays one power or direction button render as a two-argument callback taking a Composer and a
 * boxed Integer. The first constructor takes a Function0 and an explicit selector, where 0 and 1
 * choose between the two power button builders. The second constructor takes a Function1 and fixes
 * the selector at 2, which routes to the direction button. invoke() casts the stored action back
 * to the type its branch expects.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose;

import Uc.Function1;
import Uc.Function2;

import W.Composer;

import Z1.u_2;

import Gc.e_2;

import Uc.Function0;

public final class PowerButtonComposable implements Function2 {

    public final int type;
    public final u_2 modifier;
    public final float size;
    /**
     * Holds either a Function0 or a Function1, depending on which constructor ran. The casts in
     * invoke() rely on the selector matching that choice.
     */
    public final e_2 action;
    public final int changed;
    public final int defaults;

    public PowerButtonComposable(u_2 modifier, float size, Function0 action, int changed, int defaults, int type) {
        this.type = type;
        this.modifier = modifier;
        this.size = size;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    public PowerButtonComposable(u_2 modifier, Function1 action, float size, int changed, int defaults) {
        this.type = 2;
        this.modifier = modifier;
        this.action = action;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.type) {
            case 0 ->
                    WidgetPowerButtonKt.rebuildWidgetPowerButton2(this.modifier, this.size, (Function0) this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1 ->
                    WidgetPowerButtonKt.rebuildWidgetPowerButton(this.modifier, this.size, (Function0) this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default ->
                    WidgetDirectionButtonKt.recomposeWidgetDirectionButton(this.modifier, (Function1) this.action, this.size, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        };
    }
}
