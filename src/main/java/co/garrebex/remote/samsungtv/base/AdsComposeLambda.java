/*
 * One callback class serving several composable functions. The kind chosen at construction picks
 * which function invoke calls. Each function receives the stored changed value first, then the
 * composer and the integer flags passed to invoke.
 */
package co.garrebex.remote.samsungtv.base;

import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.data.ads.AdsManagerKt;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.widget.AppWidgetOption1Kt;
import co.garrebex.remote.samsungtv.ui.screen.widget.AppWidgetOption4Kt;
import co.garrebex.remote.samsungtv.ui.screen.widget.AppWidgetOption5Kt;

// Shared composable callback; kind selects which composable is invoked.
public final class AdsComposeLambda implements n_2 {
    /**
     * Values 0-5 pick a specific function; any other value falls through to
     * AdsManagerKt.bannerAdsRecompose.
     */
    private final int kind;
    /**
     * Passed unchanged as the first argument to whichever function kind selects.
     */
    private final int changed;

    /**
     * Arguments come in the order (changed, kind), the reverse of the field order; swapping them
     * at a call site would route to the wrong function.
     */
    public AdsComposeLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        o_2 composer = (o_2)composerObject;
        // Unboxing the flags: a null second argument throws NullPointerException, and a
        // non-Integer one throws ClassCastException.
        int flags = (Integer)flagsObject;
        switch (kind) {
            case 0: {
                return BannerAdViewKt.recomposeBannerAdMREC(this.changed, composer, flags);
            }
            case 1: {
                return BannerAdViewKt.recomposeBannerAdLarge(this.changed, composer, flags);
            }
            case 2: {
                return DiscoverScreenKt.renderViewTextSearch(this.changed, composer, flags);
            }
            case 3: {
                return AppWidgetOption1Kt.connectViewForwarder(this.changed, composer, flags);
            }
            case 4: {
                return AppWidgetOption4Kt.recomposeConnectSmallView(this.changed, composer, flags);
            }
            case 5: {
                return AppWidgetOption5Kt.connectLargeViewComposable(this.changed, composer, flags);
            }
            // For example, kind 6 or a negative kind lands here.
            default: {
                return AdsManagerKt.bannerAdsRecompose(this.changed, composer, flags);
            }
        }
    }
}
