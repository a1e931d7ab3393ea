/*
 * Holds the fully qualified CastViewModel class name as a string key, next to a static field typed
 * as CastViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel;

public final class CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    static CastViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel";
}
