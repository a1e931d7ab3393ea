/*
 * Captures the arguments of two UI calls so each can be rerun with a composer and changed value:
 * kind 0 reruns the limit interstitial dialog, and kind 1 reruns the SamSung remote screen. Each
 * constructor sets kind, and the two Object slots and the BaseViewModel slot change meaning with
 * it, while limitAdViewModelParam keeps its type for both kinds.
 */
package co.garrebex.remote.samsungtv.ui.screen.home.dialog;

import Uc.a_2;
import Uc.n_2;

import W.o_2;

import co.garrebex.remote.samsungtv.base.BaseViewModel;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.remoteConfig.DialogLimit;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

public final class LimitDialogInvoker implements n_2 {
    public final int kind;
    /**
     * Holds onDismiss for kind 0 and the modifier for kind 1.
     */
    public final Object firstParam;
    /**
     * Holds the DialogLimit for kind 0 and the SamSungViewModel for kind 1.
     */
    public final Object secondParam;
    /**
     * Typed as BaseViewModel so it can hold the SubscriptionViewModel of kind 0 or the
     * LimitUsageViewModel of kind 1, and invoke casts it back for each kind.
     */
    public final BaseViewModel baseViewModelParam;
    public final LimitAdViewModel limitAdViewModelParam;
    public final int changedBits;
    public final int defaultParameters;

    public LimitDialogInvoker(a_2 onDismiss, DialogLimit dialogLimit, SubscriptionViewModel subscriptionViewModel, LimitAdViewModel limitAdViewModel, int changedBits, int defaultParameters) {
        this.kind = 0;
        this.firstParam = onDismiss;
        this.secondParam = dialogLimit;
        this.baseViewModelParam = subscriptionViewModel;
        this.limitAdViewModelParam = limitAdViewModel;
        this.changedBits = changedBits;
        this.defaultParameters = defaultParameters;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the two constructors set kind, to 0 or 1, so the default runs only for kind 1.
        switch (this.kind) {
            case 0:
                return LimitInterstitialDialogKt.limitInterstitialRestart((a_2) this.firstParam, (DialogLimit) this.secondParam, (SubscriptionViewModel) this.baseViewModelParam, this.limitAdViewModelParam, this.changedBits, this.defaultParameters, (o_2) composer, ((Integer) changed).intValue());
            default:
                return SamSungScreenKt.samSungScreenRestart((z2.o_2) this.firstParam, (SamSungViewModel) this.secondParam, this.limitAdViewModelParam, (LimitUsageViewModel) this.baseViewModelParam, this.changedBits, this.defaultParameters, (o_2) composer, ((Integer) changed).intValue());
        }
    }

    public LimitDialogInvoker(z2.o_2 modifier, SamSungViewModel samSungViewModel, LimitAdViewModel limitAdViewModel, LimitUsageViewModel limitUsageViewModel, int changedBits, int defaultParameters) {
        this.kind = 1;
        this.firstParam = modifier;
        this.secondParam = samSungViewModel;
        this.limitAdViewModelParam = limitAdViewModel;
        this.baseViewModelParam = limitUsageViewModel;
        this.changedBits = changedBits;
        this.defaultParameters = defaultParameters;
    }
}
