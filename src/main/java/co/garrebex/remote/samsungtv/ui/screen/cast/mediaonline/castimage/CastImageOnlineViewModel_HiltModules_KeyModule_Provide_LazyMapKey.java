/*
 * Holds the same class-name string as the BindsModule key class, so both must change together if
 * the view model moves.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

public final class CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel";

  static CastImageOnlineViewModel keepFieldType;
}
