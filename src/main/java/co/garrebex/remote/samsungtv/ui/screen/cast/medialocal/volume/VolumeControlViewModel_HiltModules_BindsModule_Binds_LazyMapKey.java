package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume;

// Keeps the view model's class name available as a map key.
public final class VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The field's type ties this key to VolumeControlViewModel; nothing here assigns it.
   */
  static VolumeControlViewModel keepFieldType;

  /**
   * This is a plain string, so renaming or moving the view model does not update it.
   */
  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel";
}
