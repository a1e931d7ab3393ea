/*
 * Stores the ChannelViewModel class name as a string key, paired with a static field of that class
 * type.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

public final class ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ChannelViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel";
}
