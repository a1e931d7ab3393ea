/*
 * Keeps CastVideoViewModel's fully qualified name as a string; moving or renaming that class needs
 * this edited by hand.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

public final class CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel";

  static CastVideoViewModel keepFieldType;
}
