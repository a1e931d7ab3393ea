/*
 * Captures a subscription package, a callback and changed bits, so either package item can be
 * rerun with a composer and changed value. invoke sends the same three values to the interstitial
 * dialog helper for kind 0 and to the subscription screen helper for any other kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.dialog;

import Uc.k;
import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage;
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreenKt;

public final class LimitInterstitialInvoker implements n_2 {
    public final int kind;
    public final SubscriptionPackage subscriptionPackage;
    public final k onDismiss;
    public final int changedBits;

    public LimitInterstitialInvoker(SubscriptionPackage subscriptionPackage, k onDismiss, int changedBits, int kind) {
        this.kind = kind;
        this.subscriptionPackage = subscriptionPackage;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // changed must be a non-null Integer; otherwise unboxing or the cast throws before
                // either helper runs.
                return LimitInterstitialDialogKt.packageSaveRestart(this.subscriptionPackage, this.onDismiss, this.changedBits, (o_2) composer, ((Integer) changed).intValue());
            default:
                return SubscriptionScreenKt.packageItemUpdate(this.subscriptionPackage, this.onDismiss, this.changedBits, (o_2) composer, ((Integer) changed).intValue());
        }
    }
}
