/*
 * Holds the full class name of HomeViewModel as a literal key, which must be changed by hand if
 * the class moves.
 */
package co.garrebex.remote.samsungtv.ui.screen.home;

public final class HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    static HomeViewModel keepFieldType;
    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.home.HomeViewModel";
}
