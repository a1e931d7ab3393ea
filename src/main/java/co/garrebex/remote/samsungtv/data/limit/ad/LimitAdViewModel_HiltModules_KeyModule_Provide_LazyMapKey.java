/*
 * Stores LimitAdViewModel's qualified class name as the key for the KeyModule provide entry,
 * alongside a static field of that type.
 */
package co.garrebex.remote.samsungtv.data.limit.ad;

public final class LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LimitAdViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel";
}
