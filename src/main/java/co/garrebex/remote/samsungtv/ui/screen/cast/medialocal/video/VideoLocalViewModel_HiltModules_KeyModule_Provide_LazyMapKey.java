package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

// Keeps the view model's class name available as a map key.
public final class VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The field's type ties this key to VideoLocalViewModel; nothing here assigns it.
   */
  static VideoLocalViewModel keepFieldType;

  /**
   * This is a string literal, so renaming the view model does not update it.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel";
}
