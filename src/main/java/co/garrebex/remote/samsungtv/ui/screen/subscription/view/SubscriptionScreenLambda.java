/*
 * Captures everything a subscription screen needs and, when invoked with a composer and a change
 * mask, forwards it all to one of two screen update functions. Kind 0 calls
 * newSubscriptionScreenUpdate, and any other kind calls oldSubscriptionScreenUpdate, with the same
 * argument order in both. Every field is final and set once in the constructor, so an instance
 * always renders the same variant with the same view model, argument and indices.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel;

import kotlin.jvm.functions.Function2;

import z2.o_2;

public final class SubscriptionScreenLambda implements Function2 {
    // Selects which screen lambda body invoke() runs.
    public final int kind;
    public final o_2 scope;
    public final SubscriptionViewModel viewModel;
    public final SubscriptionArg arg;
    public final int primaryIndex;
    public final int secondaryIndex;

    /**
     * kind is the last constructor parameter although it is the first field, so callers must pass
     * it after both indices.
     */
    public SubscriptionScreenLambda(o_2 composeScope, SubscriptionViewModel subscriptionViewModel, SubscriptionArg subscriptionArg, int primaryIndex, int secondaryIndex, int kind) {
        this.kind = kind;
        this.scope = composeScope;
        this.viewModel = subscriptionViewModel;
        this.arg = subscriptionArg;
        this.primaryIndex = primaryIndex;
        this.secondaryIndex = secondaryIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        o_2 composeScope = this.scope;
        int primary = this.primaryIndex;
        int secondary = this.secondaryIndex;

        switch (i) {
            case 0:
                final W.o_2 composer = (W.o_2) obj;
                final int changed = (Integer) obj2;
                SubscriptionViewModel subscriptionViewModel = this.viewModel;
                SubscriptionArg subscriptionArg = this.arg;
                return SubscriptionScreenKt.newSubscriptionScreenUpdate(composeScope, subscriptionViewModel, subscriptionArg, primary, secondary, composer, changed);

            // Any kind other than 0, not only 1, reaches the old screen update.
            default:
                final W.o_2 composer2 = (W.o_2) obj;
                final int changed2 = (Integer) obj2;
                SubscriptionViewModel subscriptionViewModel2 = this.viewModel;
                SubscriptionArg subscriptionArg2 = this.arg;
                return SubscriptionScreenKt.oldSubscriptionScreenUpdate(composeScope, subscriptionViewModel2, subscriptionArg2, primary, secondary, composer2, changed2);
        }
    }
}
