/*
 * Keeps LanguageViewModel's fully qualified name as a key string, with a static field of that
 * type.
 */
package co.garrebex.remote.samsungtv.ui.screen.language;

public final class LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LanguageViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel";
}
