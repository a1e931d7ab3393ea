/*
 * Stores LimitUsageViewModel's qualified class name as the key for the KeyModule provide entry,
 * alongside a static field of that type.
 */
package co.garrebex.remote.samsungtv.data.limit.usage;

public final class LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LimitUsageViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel";
}
