/*
 * Holds the fully qualified SplashViewModel class name as a string, plus a never-assigned static
 * field whose declared type is SplashViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SplashViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel";
}
