/*
 * Groups two module holders for SettingViewModel. KeyModule.provide() always returns true, and
 * BindsModule declares an abstract binds method typed from SettingViewModel to ViewModel. Private
 * constructors keep all three classes from being instantiated by callers.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SettingViewModel_HiltModules {
    private SettingViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SettingViewModel settingViewModel);
    }
}
