/*
 * Keeps CastImageOnlineViewModel's fully qualified name as a string; renaming or moving that class
 * requires updating it by hand.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

public final class CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";

  static CastImageOnlineViewModel keepFieldType;
}
