/*
 * Captures an IntroSubsViewModel, an Activity and one extra value whose type depends on the
 * constructor used, then forwards them to a purchase helper on invoke(). The constructor taking a
 * List sets variant 0, which routes to purchaseLifetime. The constructor taking a state sets
 * variant 1, which routes to purchaseSelectedPackage.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import W.c0_2;

import android.app.Activity;

import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;

import Uc.a_2;

import java.util.List;

public final class IntroSubsActivityLambda implements a_2 {
    // Selects which purchase call invoke() forwards to.
    public final int variant;
    public final IntroSubsViewModel viewModel;
    public final Activity activity;
    /**
     * Holds the List for variant 0 or the c0_2 state for variant 1. The casts in invoke() stay
     * valid because the variant is fixed by whichever constructor ran.
     */
    public final Object data;

    public IntroSubsActivityLambda(IntroSubsViewModel introSubsViewModel, Activity activity, c0_2 state) {
        this.variant = 1;
        this.viewModel = introSubsViewModel;
        this.activity = activity;
        this.data = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return IntroSubsScreenKt$OldIntroSubsScreen$3$1$5.purchaseLifetime((List) this.data, this.viewModel, this.activity);
            default:
                return IntroSubsScreenKt.purchaseSelectedPackage(this.viewModel, this.activity, (c0_2) this.data);
        }
    }

    public IntroSubsActivityLambda(List list, IntroSubsViewModel introSubsViewModel, Activity activity) {
        this.variant = 0;
        this.data = list;
        this.viewModel = introSubsViewModel;
        this.activity = activity;
    }
}
