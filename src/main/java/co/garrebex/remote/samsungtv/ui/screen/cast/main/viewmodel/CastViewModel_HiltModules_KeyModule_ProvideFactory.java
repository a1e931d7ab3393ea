/*
 * Exposes the constant true from KeyModule.provide through the Provider interface and shares a
 * single factory instance through a holder class.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel;

import dagger.internal.Provider;

public final class CastViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static final class InstanceHolder {
        /**
         * The holder class is initialized on the first create call, so the JVM class
         * initialization rules build this instance lazily and without explicit locking.
         */
        static final CastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static CastViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return CastViewModel_HiltModules.KeyModule.provide();
    }

    @Override // dagger.internal.Provider
    public Boolean get() {
        // The primitive result from provide is autoboxed to Boolean.
        return provide();
    }
}
