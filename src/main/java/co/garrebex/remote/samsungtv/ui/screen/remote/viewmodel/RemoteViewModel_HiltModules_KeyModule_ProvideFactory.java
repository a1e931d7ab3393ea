/*
 * Supplies RemoteViewModel's KeyModule value through one shared factory. create() returns the
 * instance kept in InstanceHolder, and get() boxes the result of KeyModule.provide(), which is
 * always true.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel;

import dagger.internal.Provider;

public final class RemoteViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static RemoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return RemoteViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    public static final class InstanceHolder {
        /**
         * Built once, when InstanceHolder is first initialized under the JVM's
         * class-initialization lock.
         */
        static final RemoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RemoteViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
