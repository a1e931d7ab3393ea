/*
 * One Function1 class serves three AppInitializer callbacks, and the integer passed at
 * construction chooses which one. invoke casts the stored receiver and the argument to the types
 * that branch expects, then delegates.
 */
package co.garrebex.remote.samsungtv.data.global;

import Uc.Function0;
import Uc.Function1;

import Z9.AdjustLifecycleCallbacks;

import co.garrebex.mladkit_core.model.AdDisplayStatus;

import java.util.Map;

// Method reference arguments are stored in fields of this (Function subclass).
public final class AppInitializerCallback implements Function1 {
    public final int $arity;
    public final Object receiver;

    /**
     * The int stored in $arity picks the branch in invoke: 0 registers lifecycle callbacks, 1
     * forwards an ad display status, and any other value routes a consent error map.
     */
    public AppInitializerCallback(Object receiver, int i) {
        this.$arity = i;
        this.receiver = receiver;
    }

    @Override // Uc.Function1
    public final Object invoke(Object argument) {
        int i = this.$arity;
        Object target = this.receiver;
        switch (i) {
            case 0:
                return AppInitializer$init$2$2.registerLifecycleCallbacks((AppInitializer) target, (AdjustLifecycleCallbacks) argument);
            case 1:
                return AppInitializer$initAdKit$2$1$2$1$2$1$1.onAdDisplayStatusChanged((Function0) target, (AdDisplayStatus) argument);
            // Every selector other than 0 or 1 lands here, so the receiver must then be a
            // Function1 and the argument a Map.
            default:
                return AppInitializer.onConsentError((Function1) target, (Map) argument);
        }
    }
}
