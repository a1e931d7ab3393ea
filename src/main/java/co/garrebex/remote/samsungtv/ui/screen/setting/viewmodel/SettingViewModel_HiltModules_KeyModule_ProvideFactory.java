/*
 * Supplies SettingViewModel's KeyModule value through one shared factory. create() returns the
 * instance kept in InstanceHolder, and get() boxes the result of KeyModule.provide(), which is
 * always true.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel;

import dagger.internal.Provider;

public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    public static SettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return SettingViewModel_HiltModules.KeyModule.provide();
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
        static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
