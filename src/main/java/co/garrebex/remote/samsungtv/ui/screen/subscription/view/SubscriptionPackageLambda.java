/*
 * Adapts packageItemKey to a two-argument Kotlin function that takes an Integer and a
 * SubscriptionPackage and returns the key unchanged; arguments of any other type fail at the cast.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view;

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage;

import kotlin.jvm.functions.Function2;

public final class SubscriptionPackageLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SubscriptionScreenKt.packageItemKey((Integer) obj, (SubscriptionPackage) obj2);
    }
}
