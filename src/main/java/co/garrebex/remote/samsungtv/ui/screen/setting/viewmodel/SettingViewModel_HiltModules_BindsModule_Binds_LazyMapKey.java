/*
 * Holds SettingViewModel's fully qualified class name as a string key, beside a static field typed
 * SettingViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel;

public final class SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    static SettingViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel";
}
