/*
 * Packages one of two purchase actions as a no-argument Kotlin callback. The list constructor sets
 * kind 0, and invoke() then forwards the list, view model and activity to purchaseLifetime. The
 * other constructor sets kind 1, and invoke() then forwards to purchaseSelectedPackage with the
 * selection state. The payload is stored untyped, so the cast in invoke() relies on each
 * constructor pairing it with the matching kind.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import W.c0_2;

import android.app.Activity;

import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SubscriptionActionThunk implements Function0 {
    // 0: purchase from a package list, otherwise: purchase the selected package.
    public final int kind;
    public final SubscriptionViewModel viewModel;
    public final Activity activity;
    /**
     * Holds a List for kind 0 or a c0_2 for kind 1, set once by the constructor that ran.
     */
    public final Object payload;

    /**
     * Sets kind 1, so invoke() takes the default branch and casts the payload to c0_2.
     */
    public SubscriptionActionThunk(SubscriptionViewModel viewModel, Activity activity, c0_2 selectionState) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.activity = activity;
        this.payload = selectionState;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        SubscriptionViewModel vm = this.viewModel;
        Activity activity = this.activity;

        switch (i) {
            case 0:
                List list = (List) this.payload;
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$5.purchaseLifetime(list, vm, activity);
            default:
                return SubscriptionScreenKt.purchaseSelectedPackage(vm, activity, (c0_2) this.payload);
        }
    }

	/**
	 * Sets kind 0, so invoke() casts the payload back to List.
	 */
	public SubscriptionActionThunk(List list, SubscriptionViewModel subscriptionViewModel, Activity activity) {
		this.kind = 0;
		this.payload = list;
		this.viewModel = subscriptionViewModel;
		this.activity = activity;
	}
}
