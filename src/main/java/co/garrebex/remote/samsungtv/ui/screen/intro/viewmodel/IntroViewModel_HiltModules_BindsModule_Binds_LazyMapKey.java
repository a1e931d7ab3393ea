/*
 * Keeps IntroViewModel's fully qualified class name as a static string next to a static field
 * typed IntroViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel;

public final class IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static IntroViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel";
}
