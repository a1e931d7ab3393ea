/*
 * Unboxes an Integer and casts a SubscriptionPackage, then returns whatever
 * IntroSubsScreenKt.itemKeyWithSuffix produces for them. Wrong types, or a null first argument,
 * throw.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view;

import Uc.n_2;

import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage;

public final class IntroSubsPackageLambda implements n_2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return IntroSubsScreenKt.itemKeyWithSuffix(((Integer) obj).intValue(), (SubscriptionPackage) obj2);
    }
}
