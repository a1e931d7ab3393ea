/*
 * Holds the arguments of one button render so it can be replayed later as a two-argument callback.
 * invoke() receives a Composer and a boxed Integer and unboxes the integer. It calls
 * recomposeLargeButton for selector 0, recomposeNumberButton for 1 and recomposeButton for any
 * other value. Every branch passes the eight stored values in the same order, ahead of the two
 * call-time arguments.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose;

import Uc.Function2;

import W.Composer;

import Z1.u_2;

import Uc.Function0;

public final class ButtonComposable implements Function2 {

    public final int type;
    public final int icon;
    public final u_2 modifier;
    public final float width;
    public final float height;
    public final float iconSize;
    public final Function0 onClick;
    /**
     * changed and defaults are forwarded unmodified. The Integer supplied at invoke time is a
     * separate argument that follows the Composer.
     */
    public final int changed;
    public final int defaults;

    public ButtonComposable(int icon, u_2 modifier, float width, float height, float iconSize, Function0 onClick, int changed, int defaults, int type) {
        this.type = type;
        this.icon = icon;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.iconSize = iconSize;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.type) {
            case 0 -> WidgetButtonKt.recomposeLargeButton(this.icon, this.modifier, this.width, this.height, this.iconSize, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1 -> WidgetButtonKt.recomposeNumberButton(this.icon, this.modifier, this.width, this.height, this.iconSize, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default -> WidgetButtonKt.recomposeButton(this.icon, this.modifier, this.width, this.height, this.iconSize, this.onClick, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        };
    }
}
