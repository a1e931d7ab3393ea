/*
 * Calls one of eight static lambdas that take only a Context, picked by the variant stored at
 * construction; the lambda's result is returned as is.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import android.content.Context;

import Uc.a_2;

/** Context-bound widget lambda; {@code variant} selects which one runs. */
public final class WidgetProviderSupplier implements a_2 {
    public final int variant;
    public final Context context;

    public WidgetProviderSupplier(Context context, int variant) {
        this.variant = variant;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Context context = this.context;
        // Variants 0, 2, 3, 4 and 6 reach the provideGlance lambdas of AppWidgetOption1, 2, 3, 4
        // and 5 in turn. Variants 1 and 5 reach ConnectView and ConnectSmallView, and the default
        // reaches ConnectLargeView. For example, 4 calls AppWidgetOption4's lambda, while 7 and -1
        // both land on ConnectLargeView.
        switch (i) {
            case 0:
                return AppWidgetOption1$provideGlance$2.invoke$lambda$3$lambda$2$lambda$1(context);
            case 1:
                return AppWidgetOption1Kt$ConnectView$1$1.ConnectView$lambda$7$lambda$6$lambda$5(context);
            case 2:
                return AppWidgetOption2$provideGlance$2.invoke$lambda$3$lambda$2$lambda$1(context);
            case 3:
                return AppWidgetOption3$provideGlance$2.invoke$lambda$3$lambda$2$lambda$1(context);
            case 4:
                return AppWidgetOption4$provideGlance$2.invoke$lambda$3$lambda$2$lambda$1(context);
            case 5:
                return AppWidgetOption4Kt$ConnectSmallView$1.ConnectSmallView$lambda$7$lambda$6$lambda$5(context);
            case 6:
                return AppWidgetOption5$provideGlance$2.invoke$lambda$3$lambda$2$lambda$1(context);
            default:
                return AppWidgetOption5Kt$ConnectLargeView$1$1.ConnectLargeView$lambda$11$lambda$10$lambda$9(context);
        }
    }
}
