/*
 * One-argument callback that unboxes a Boolean argument and hands it to one of two
 * WidgetStateHelper methods. Selector 0 picks handleActionNoOp, and every other selector picks
 * onNoOp.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import Uc.Function1;

public final class BooleanActionHandler implements Function1 {

    public final int type;

    public BooleanActionHandler(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.type) {
            case 0 -> WidgetStateHelper.handleActionNoOp(((Boolean) obj).booleanValue());
            default -> WidgetStateHelper.onNoOp(((Boolean) obj).booleanValue());
        };
    }
}
