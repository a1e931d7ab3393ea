/*
 * Wraps one of two parameterless callbacks as a Kotlin Function0, chosen by the integer given at
 * construction: 0 runs emptyCallback, and any other value runs noOpAction.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import kotlin.jvm.functions.Function0;

public final class SubscriptionDefaultThunk implements Function0 {
    // Selects which callback invoke() runs.
    public final int kind;

    public SubscriptionDefaultThunk(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SubscriptionScreenKt$OldSubscriptionScreen$3$1$6.emptyCallback();
            default:
                return SubscriptionScreenKt.noOpAction();
        }
    }
}
