/*
 * Holds the fully qualified SubscriptionViewModel class name as a string, plus a never-assigned
 * static field whose declared type is SubscriptionViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SubscriptionViewModel keepFieldType;

  public static String lazyClassKeyName = "co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel";
}
