/*
 * Captures two values, a size, a callback and two ints. On invoke(a, b) it casts a to W.o_2,
 * unboxes b from Integer, and forwards everything to one of three helpers chosen by variant.
 * Variant 0 calls IntroSubsScreenKt.footerItem and variant 1 calls
 * SubscriptionScreenKt.footerItemUpdate, both receiving the two values as Strings. Any other
 * variant calls invokeViewDirection with an i0.o_2 and a RemoteKey.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.k;
import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.data.model.RemoteKey;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamSungKt;
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreenKt;

public final class IntroSubsComposeLambda implements n_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    /**
     * Holds a String for variants 0 and 1 and an i0.o_2 for the rest. The paired second value is a
     * String or a RemoteKey in the same way, so a caller that mismatches variant and types gets a
     * ClassCastException in invoke().
     */
    public final Object first;
    public final Object second;
    public final float size;
    public final k callback;
    /**
     * changed and defaults reach all three targets unchanged and in the same positions, just ahead
     * of the two values derived from the invoke() arguments.
     */
    public final int changed;
    public final int defaults;

    public IntroSubsComposeLambda(Object obj, Object obj2, float f, k callback, int changed, int defaults, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.size = f;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                o_2 composer = (o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return IntroSubsScreenKt.footerItem((String) this.first, (String) this.second, this.size, this.callback, this.changed, this.defaults, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return SubscriptionScreenKt.footerItemUpdate((String) this.first, (String) this.second, this.size, this.callback, this.changed, this.defaults, composer2, intValue2);
            default:
                o_2 composer3 = (o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return ButtonSamSungKt.invokeViewDirection((i0.o_2) this.first, (RemoteKey) this.second, this.size, this.callback, this.changed, this.defaults, composer3, intValue3);
        }
    }
}
