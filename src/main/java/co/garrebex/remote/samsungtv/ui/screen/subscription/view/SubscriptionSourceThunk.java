/*
 * Wraps one of three actions on a captured source object as a Kotlin Function0. Kinds 0 and 1 cast
 * the source to z2.o_2 and call navigateBack or popBackStackOnClose. Any other kind casts it to
 * W.c0_2 and returns sortedManagementPackages, so the source's class must match the kind given to
 * the constructor.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import W.c0_2;

import kotlin.jvm.functions.Function0;

import z2.o_2;

public final class SubscriptionSourceThunk implements Function0 {
    // Selects which action invoke() runs on the source.
    public final int kind;
    public final Object source;

    public SubscriptionSourceThunk(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$1.navigateBack((o_2) this.source);
            case 1:
                return SubscriptionScreenKt.popBackStackOnClose((o_2) this.source);
            default:
                return SubscriptionScreenKt.sortedManagementPackages((c0_2) this.source);
        }
    }
}
