/*
 * Holds RemoteViewModel's fully qualified class name as a string key, beside a static field typed
 * RemoteViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel;

public final class RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {

    static RemoteViewModel keepFieldType;

    public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel";
}
