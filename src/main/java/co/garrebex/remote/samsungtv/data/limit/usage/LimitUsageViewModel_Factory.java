/*
 * Produces LimitUsageViewModel for Dagger. On each get it asks the stored SharePreferenceService
 * provider for a value and passes it to the constructor through newInstance.
 */
package co.garrebex.remote.samsungtv.data.limit.usage;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class LimitUsageViewModel_Factory implements Provider<LimitUsageViewModel> {
  /**
   * The provider is consulted on every get rather than once, so the preference service comes from
   * the provider's own scope.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitUsageViewModel_Factory(Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitUsageViewModel get() {
    return newInstance(localStorageProvider.get());
  }

  /**
   * javax.inject.Provider overload; the argument goes through Providers.asDaggerProvider first.
   */
  public static LimitUsageViewModel_Factory create(javax.inject.Provider localStorageProvider) {
    return new LimitUsageViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  /**
   * This is the typed overload, and it stores the provider unchanged.
   */
  public static LimitUsageViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitUsageViewModel_Factory(localStorageProvider);
  }

  /**
   * Constructs the view model directly from a preference service, without going through any
   * provider.
   */
  public static LimitUsageViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitUsageViewModel(localStorage);
  }
}
