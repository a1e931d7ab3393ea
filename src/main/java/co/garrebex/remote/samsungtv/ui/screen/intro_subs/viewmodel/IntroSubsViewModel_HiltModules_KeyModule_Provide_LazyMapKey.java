/*
 * Pairs IntroSubsViewModel's fully qualified name as a string key with a static field typed to
 * that class.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel;

public final class IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IntroSubsViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel";
}
