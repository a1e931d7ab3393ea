/*
 * Produces LimitAdViewModel for Dagger. On each get it asks the stored SharePreferenceService
 * provider for a value and passes it to the constructor through newInstance.
 */
package co.garrebex.remote.samsungtv.data.limit.ad;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class LimitAdViewModel_Factory implements Provider<LimitAdViewModel> {
  /**
   * The provider is read on every get rather than captured once, so the preference service comes
   * from the provider's own scope.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitAdViewModel_Factory(Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    return newInstance(localStorageProvider.get());
  }

  /**
   * javax.inject.Provider overload; the argument goes through Providers.asDaggerProvider first.
   */
  public static LimitAdViewModel_Factory create(javax.inject.Provider localStorageProvider) {
    return new LimitAdViewModel_Factory(Providers.asDaggerProvider(localStorageProvider));
  }

  /**
   * This is the typed overload, and it stores the provider unchanged.
   */
  public static LimitAdViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  /**
   * Constructs the view model directly from a preference service, skipping any provider.
   */
  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
