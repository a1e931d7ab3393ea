/*
 * Stores IPTVViewModel's fully qualified class name as a string key, next to a static field of
 * that type that is never assigned here.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

public final class IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IPTVViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel";

}
