/*
 * Wraps a caller's callback so that an ad result reaching invoke is cast to the expected type and
 * passed, together with that callback, to one of six MLAdKit handlers picked by kind.
 */
package co.garrebex.remote.samsungtv.base;

import Uc.k;

import co.garrebex.mladkit_core.model.AdDisplayStatus;
import co.garrebex.mladkit_core.model.AdRewardedItem;

// Shared ad callback; kind selects which handler receives the result.
public final class MLAdKitRewardedLambda implements k {
    /**
     * Kinds 2 and 4 cast the argument to AdRewardedItem; 0, 1, 3 and every other value cast it to
     * AdDisplayStatus, so kind must match what the ad flow delivers.
     */
    private final int kind;
    /**
     * Handed unchanged to the chosen handler as its first argument.
     */
    private final k callback;

    /**
     * Arguments come as (callback, kind); kind 7, for example, takes the default branch and
     * behaves like kind 5.
     */
    public MLAdKitRewardedLambda(k callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object status) {
        switch (this.kind) {
            case 0: {
                return MLAdKit$showRewardedAd$3$1.rewardedStatusCallback(this.callback, (AdDisplayStatus)status);
            }
            case 1: {
                return MLAdKit.interstitialStatusCallback(this.callback, (AdDisplayStatus)status);
            }
            case 2: {
                return MLAdKit.forceRewardedItemCallback(this.callback, (AdRewardedItem)status);
            }
            case 3: {
                return MLAdKit.forceRewardedStatusCallback(this.callback, (AdDisplayStatus)status);
            }
            case 4: {
                return MLAdKit.rewardedItemCallback(this.callback, (AdRewardedItem)status);
            }
            default: {
                return MLAdKit.forceInterstitialStatusCallback(this.callback, (AdDisplayStatus)status);
            }
        }
    }
}
