/*
 * Forwards a two-argument call to one of four static content lambdas, passing the captured a_2
 * value and int flags along with the o_2 argument and the unboxed Integer. The variant fixed at
 * construction picks the AppWidgetOption1Kt, AppWidgetOption4Kt or AppWidgetOption5Kt premium
 * views for 0 to 2, and BackHandlerKt for any other value.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import Uc.n_2;

import Uc.a_2;

import W.o_2;

import co.garrebex.remote.samsungtv.util.BackHandlerKt;

/** Composable content lambda; {@code variant} selects which content is drawn. */
public final class WidgetContentLambda implements n_2 {
    public final int variant;
    public final a_2 callback;
    public final int flags;

    /**
     * The constructor takes flags first and variant second, the reverse of the field order, so
     * mixing up these two ints silently selects a different lambda.
     */
    public WidgetContentLambda(int flags, int variant, a_2 callback) {
        this.variant = variant;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        o_2 composer = (o_2) obj;
        // The cast and unboxing run before the switch: a null second argument throws
        // NullPointerException, and a first argument that is not an o_2 throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        a_2 callback = this.callback;
        int flags = this.flags;
        switch (i) {
            case 0:
                return AppWidgetOption1Kt.PremiumView$lambda$3(callback, flags, composer, intValue);
            case 1:
                return AppWidgetOption4Kt.PremiumSmallView$lambda$2(callback, flags, composer, intValue);
            case 2:
                return AppWidgetOption5Kt.PremiumLargeView$lambda$4(callback, flags, composer, intValue);
            default:
                return BackHandlerKt.BackHandler$lambda$0(callback, flags, composer, intValue);
        }
    }
}
