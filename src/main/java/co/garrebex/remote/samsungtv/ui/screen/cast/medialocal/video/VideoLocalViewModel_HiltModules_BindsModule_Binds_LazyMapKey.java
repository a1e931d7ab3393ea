package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

// Keeps the view model's class name available as a map key.
public final class VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field's type ties this key to VideoLocalViewModel; nothing here assigns it.
   */
  static VideoLocalViewModel keepFieldType;

  /**
   * This is a plain string, so renaming or moving the view model does not update it.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel";
}
