/*
 * Pairs SamSungViewModel's fully qualified name as a key string with a static field of that type.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

public final class SamSungViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SamSungViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel";
}
