/*
 * Creates AppPremiumManager instances for Dagger. On each get call it fetches a StorekitManager
 * from the stored provider and passes it to the constructor through newInstance.
 */
package co.garrebex.remote.samsungtv.data.global;

import dagger.internal.Provider;

import dagger.internal.Providers;


public final class AppPremiumManager_Factory implements Provider<AppPremiumManager> {
  private final Provider<StorekitManager> storekitManagerProvider;

  public AppPremiumManager_Factory(Provider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppPremiumManager get() {
    return newInstance(storekitManagerProvider.get());
  }

  /**
   * javax.inject.Provider overload; the argument goes through Providers.asDaggerProvider first.
   */
  public static AppPremiumManager_Factory create(javax.inject.Provider storekitManagerProvider) {
    return new AppPremiumManager_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  /**
   * This is the typed overload, and it keeps the provider as passed, without conversion.
   */
  public static AppPremiumManager_Factory create(
      Provider<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(storekitManagerProvider);
  }

  /**
   * This direct construction path skips the provider, for callers already holding a
   * StorekitManager.
   */
  public static AppPremiumManager newInstance(StorekitManager storekitManager) {
    return new AppPremiumManager(storekitManager);
  }
}
