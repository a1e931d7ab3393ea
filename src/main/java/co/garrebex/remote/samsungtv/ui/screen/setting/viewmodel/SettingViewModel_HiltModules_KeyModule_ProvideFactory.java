package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel;

import ac.c_2;

/**
 * Has no state, so the single InstanceHolder instance serves every caller. get() always yields
 * true.
 */
public final class SettingViewModel_HiltModules_KeyModule_ProvideFactory implements c_2 {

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
        static final SettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
