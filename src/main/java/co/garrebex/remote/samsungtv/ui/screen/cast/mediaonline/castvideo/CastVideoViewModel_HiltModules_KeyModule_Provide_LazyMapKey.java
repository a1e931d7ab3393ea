/*
 * Holds the same name string as the BindsModule key class, so both must be updated together.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

public final class CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel";

  static CastVideoViewModel keepFieldType;
}
