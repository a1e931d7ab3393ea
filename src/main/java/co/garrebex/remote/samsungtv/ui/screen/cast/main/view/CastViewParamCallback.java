/*
 * Adapts a two-argument invoke into one of five screen functions across the cast, discover, splash
 * and widget guideline screens. Each function takes the stored target, the stored int value, the
 * first runtime argument cast to W.o_2, and an int unboxed from the second argument. The kind
 * fixed at construction picks both the function and the cast applied to target.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view;

import android.content.Context;

import co.garrebex.fluttv.community.Device;
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.splash.view.SplashScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.widget_guideline.WidgetGuidelineScreenKt;

import Uc.n_2;

public final class CastViewParamCallback implements n_2 {
    public final Object target;
    public final int value;
    public final int kind;

    public CastViewParamCallback(Object target, int value, int index) {
        this.target = target;
        this.value = value;
        this.kind = index;
    }

    @Override // Uc.n_2
    public final Object invoke(Object obj, Object changed) {
        // The local named value actually holds the kind; the value field is passed separately as
        // the second argument of every call.
        int value = this.kind;
        W.o_2 composer = (W.o_2) obj;
        // Unboxing throws NullPointerException if changed is null, and ClassCastException if it is
        // not an Integer.
        int changed2 = ((Integer) changed).intValue();
        switch (value) {
            case 0:
                return CastViewKt.e((LocalMedia) this.target, this.value, composer, changed2);
            case 1:
                return DiscoverScreenKt.r((Device) this.target, this.value, composer, changed2);
            case 2:
                return DiscoverScreenKt.n((Context) this.target, this.value, composer, changed2);
            case 3:
                return SplashScreenKt.a((F.t_2) this.target, this.value, composer, changed2);
            // Any kind other than 0 to 3 reaches this branch and treats target as z2.o_2.
            default:
                return WidgetGuidelineScreenKt.d((z2.o_2) this.target, this.value, composer, changed2);
        }
    }
}
