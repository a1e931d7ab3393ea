/*
 * Replays one vertical channel or volume control render, or a long button render, as a
 * two-argument callback taking a Composer and a boxed Integer. The first constructor stores two
 * Function0 actions with a caller-chosen selector, where 0 to 3 pick the full and compact channel
 * and volume builders. The second constructor stores a modifier instead and fixes the selector at
 * 4, which calls recomposeWidgetLongButton.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget.compose;

import Uc.Function2;

import W.Composer;

import Z1.u_2;

import Uc.Function0;

public final class VolumeButtonComposable implements Function2 {

    public final int type;
    public final float width;
    public final float height;
    public final Function0 action;
    /**
     * Holds either the second action or the modifier, depending on the constructor. Each branch
     * casts it back to the type it expects, so the selector and the stored kind must agree.
     */
    public final Object extra;
    public final int changed;
    public final int defaults;

    public VolumeButtonComposable(float width, float height, Function0 action, Function0 secondAction, int changed, int defaults, int type) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.action = action;
        this.extra = secondAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public VolumeButtonComposable(u_2 modifier, float width, float height, Function0 action, int changed, int defaults) {
        this.type = 4;
        this.extra = modifier;
        this.width = width;
        this.height = height;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (this.type) {
            case 0 -> WidgetButtonVolVerticalKt.recomposeChannelVerticalFull(this.width, this.height, this.action, (Function0) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1 -> WidgetButtonVolVerticalKt.recomposeChannelVertical(this.width, this.height, this.action, (Function0) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2 -> WidgetButtonVolVerticalKt.recomposeVolVerticalFull(this.width, this.height, this.action, (Function0) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 3 -> WidgetButtonVolVerticalKt.recomposeVolVertical(this.width, this.height, this.action, (Function0) this.extra, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Here the extra value goes first as the modifier, ahead of width and height. In the
            // other branches it follows the first action.
            default -> WidgetLongButtonKt.recomposeWidgetLongButton((u_2) this.extra, this.width, this.height, this.action, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        };
    }
}
