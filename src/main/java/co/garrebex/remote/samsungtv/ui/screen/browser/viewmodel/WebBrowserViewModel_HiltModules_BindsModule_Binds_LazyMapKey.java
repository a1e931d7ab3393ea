/*
 * Stores WebBrowserViewModel's fully qualified class name as a string key, next to a static field
 * of that type that is never assigned here.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel;

public final class WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WebBrowserViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel";

}
