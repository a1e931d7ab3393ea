/*
 * Creates SettingViewModel instances. create() hands out one shared factory from InstanceHolder,
 * and each get() calls newInstance, which builds a new SettingViewModel with no arguments.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel;

import dagger.internal.Provider;

public final class SettingViewModel_Factory implements Provider {

    public static SettingViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SettingViewModel newInstance() {
        return new SettingViewModel();
    }

    @Override
    public SettingViewModel get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        static final SettingViewModel_Factory INSTANCE = new SettingViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
