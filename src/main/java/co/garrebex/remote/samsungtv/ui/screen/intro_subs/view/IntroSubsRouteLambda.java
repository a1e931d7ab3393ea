/*
 * Packs three different callbacks that each take one argument into one class, reusing the Object
 * fields for different types per variant. Variant 0 fills the old intro-subscription list through
 * IntroSubsScreenKt.populateOldScreenList, and variant 2 fills the old subscription list through
 * SubscriptionScreenKt.oldSubscriptionLazyContent; both cast the invoke() argument to t_2. Variant
 * 1 treats the argument as a RemoteKey and calls onRemoteKeyPressed with an ad-limit view model,
 * the navController, four states and the remote screen's view model.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import G.t_2;

import Uc.k;

import W.T0_2;
import W.c0_2;

import android.app.Activity;
import android.content.Context;

import co.garrebex.remote.samsungtv.base.BaseViewModel;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.model.RemoteKey;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel;
import co.garrebex.remote.samsungtv.ui.screen.subscription.view.SubscriptionScreenKt;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import java.util.List;

import z2.o_2;

public final class IntroSubsRouteLambda implements k {
    // Selects which call invoke() forwards to; the Object fields hold different types per variant.
    public final int variant;
    /**
     * Holds the item List for variants 0 and 2, and the LimitAdViewModel for variant 1.
     */
    public final Object source;
    public final o_2 navController;
    /**
     * Holds the BaseViewModel for variants 0 and 2, which invoke() casts to IntroSubsViewModel or
     * to SubscriptionViewModel respectively. A variant built with the other view model type throws
     * ClassCastException. For variant 1 it holds a state instead.
     */
    public final Object model;
    public final c0_2 firstState;
    public final c0_2 secondState;
    /**
     * Holds the Activity for variants 0 and 2, and the remote screen's view model for variant 1.
     */
    public final Object host;
    /**
     * Holds the Context for variants 0 and 2, and a state for variant 1.
     */
    public final Object extra;

    /**
     * Fixes the variant at 1, so only objects made here handle key presses. The states are stored
     * in model, firstState, secondState and extra, and they reach onRemoteKeyPressed in that
     * order, with extra placed after the view model.
     */
    public IntroSubsRouteLambda(LimitAdViewModel limitAdViewModel, o_2 navController, c0_2 state, c0_2 firstState, c0_2 secondState, SamSungViewModel samSungViewModel, c0_2 extraState) {
        this.variant = 1;
        this.source = limitAdViewModel;
        this.navController = navController;
        this.model = state;
        this.firstState = firstState;
        this.secondState = secondState;
        this.host = samSungViewModel;
        this.extra = extraState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Context context = (Context) this.extra;
                t_2 boxScope = (t_2) obj;
                return IntroSubsScreenKt.populateOldScreenList((List) this.source, this.navController, this.firstState, this.secondState, (IntroSubsViewModel) this.model, (Activity) this.host, context, boxScope);
            case 1:
                RemoteKey remoteKey = (RemoteKey) obj;
                // Casting through T0_2 and then c0_2 means the stored state must implement both
                // types, or ClassCastException is thrown.
                c0_2 state = (c0_2) (T0_2) this.model;
                c0_2 extraState = (c0_2) (T0_2) this.extra;
                return SamSungScreenKt.onRemoteKeyPressed((LimitAdViewModel) this.source, this.navController, state, this.firstState, this.secondState, (SamSungViewModel) this.host, extraState, remoteKey);
            default:
                Context context2 = (Context) this.extra;
                t_2 boxScope2 = (t_2) obj;
                return SubscriptionScreenKt.oldSubscriptionLazyContent((List) this.source, this.navController, this.firstState, this.secondState, (SubscriptionViewModel) this.model, (Activity) this.host, context2, boxScope2);
        }
    }

    /**
     * Takes the variant from the caller, but only 0 and 2 match the fields written here. With 1,
     * invoke() would cast the List to LimitAdViewModel and throw.
     */
    public IntroSubsRouteLambda(List list, o_2 navController, c0_2 firstState, c0_2 secondState, BaseViewModel baseViewModel, Activity activity, Context context, int i) {
        this.variant = i;
        this.source = list;
        this.navController = navController;
        this.firstState = firstState;
        this.secondState = secondState;
        this.model = baseViewModel;
        this.host = activity;
        this.extra = context;
    }
}
