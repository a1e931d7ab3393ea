/*
 * Exposes ignoreFontSize as a Kotlin Function1 by casting the incoming argument to Float; an
 * argument of any other type throws ClassCastException.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import kotlin.jvm.functions.Function1;

public final class SubscriptionFloatLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return SubscriptionScreenKt.ignoreFontSize((Float) obj);
    }
}
