/*
 * Stores ActionMediaViewModel's fully qualified class name as a string, alongside a static field
 * declared with that class's type.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

public final class ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel";

  static ActionMediaViewModel keepFieldType;
}
