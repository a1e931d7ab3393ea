/*
 * One-argument callback whose stored target changes meaning with the selector. For 0 and 1 the
 * target is the state for volume-down or channel-down results. Any other selector treats it as a
 * Function1 for notifyCallback.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import Uc.Function1;

import W.c0_2;

public final class ValueActionHandler implements Function1 {

    public final int type;
    /**
     * Declared as Object so one class can carry either kind of target; the cast happens only
     * inside invoke().
     */
    public final Object target;

    public ValueActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        return switch (this.type) {
            case 0 -> AppWidgetOption5$provideGlance$2$2$1$8.onVolumeDownPremiumResult((c0_2) this.target, ((Boolean) obj).booleanValue());
            case 1 -> AppWidgetOption5$provideGlance$2$2$1$8.onChannelDownPremiumResult((c0_2) this.target, ((Boolean) obj).booleanValue());
            default -> WidgetStateHelper$handleAction$2.notifyCallback((Function1) this.target, ((Boolean) obj).booleanValue());
        };
    }
}
