/*
 * Holds the fully qualified DiscoverViewModel class name as a string, with a static field typed to
 * that class.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

public final class DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiscoverViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel";
}
