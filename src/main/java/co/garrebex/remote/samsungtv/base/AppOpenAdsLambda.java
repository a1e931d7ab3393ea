/*
 * Casts the single invoke argument to AdDisplayStatus and forwards it to
 * MLAdKit$showAppOpenAds$1.appOpenStatusCallback.
 */
package co.garrebex.remote.samsungtv.base;

import Uc.k;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

public final class AppOpenAdsLambda implements k {
    @Override
    public final Object invoke(Object status) {
        return MLAdKit$showAppOpenAds$1.appOpenStatusCallback((AdDisplayStatus)status);
    }
}
