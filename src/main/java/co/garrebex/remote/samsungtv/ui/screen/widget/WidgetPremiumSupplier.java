/*
 * Runs one of three no-argument premium-view lambdas with a captured Context and a_2 value.
 * Variant 0 reaches AppWidgetOption1Kt, 1 reaches AppWidgetOption4Kt, and any other value reaches
 * AppWidgetOption5Kt. Both captured values are final and forwarded unchanged, so repeated calls
 * hit the same target with the same inputs.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import android.content.Context;

import Uc.a_2;

/** Premium-view action of a widget; {@code variant} selects which lambda runs. */
public final class WidgetPremiumSupplier implements a_2 {
    public final int variant;
    public final Context context;
    public final a_2 callback;

    public WidgetPremiumSupplier(Context context, a_2 callback, int variant) {
        this.variant = variant;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Context context = this.context;
        a_2 callback = this.callback;
        switch (i) {
            case 0:
                return AppWidgetOption1Kt$PremiumView$1$1.PremiumView$lambda$7$lambda$6$lambda$5(context, callback);
            case 1:
                return AppWidgetOption4Kt$PremiumSmallView$1.PremiumSmallView$lambda$6$lambda$5(context, callback);
            default:
                return AppWidgetOption5Kt$PremiumLargeView$1$1.PremiumLargeView$lambda$10$lambda$9$lambda$8(context, callback);
        }
    }
}
