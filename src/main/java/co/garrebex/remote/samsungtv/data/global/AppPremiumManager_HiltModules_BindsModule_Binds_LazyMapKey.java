/*
 * Records AppPremiumManager's fully qualified class name as a string key for the binds entry,
 * while the static field keeps the type referenced.
 */
package co.garrebex.remote.samsungtv.data.global;

public final class AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppPremiumManager keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.data.global.AppPremiumManager";
}
