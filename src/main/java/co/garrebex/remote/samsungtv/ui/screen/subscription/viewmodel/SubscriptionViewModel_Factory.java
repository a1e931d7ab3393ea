/*
 * Builds SubscriptionViewModel instances for Dagger from a store manager provider and a preference
 * service provider. Each get() call draws one value from each provider and passes both to
 * newInstance, which runs the constructor. The two create overloads build the factory from
 * javax.inject providers, which are adapted, or from Dagger providers, which are stored as given.
 * Nothing is cached, so whether dependencies are shared between view models depends on the
 * providers passed in.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class SubscriptionViewModel_Factory implements Provider {
  /**
   * Supplies the StorekitManager argument; the cast happens in get(), so a provider of the wrong
   * type fails there, not at construction.
   */
  private final Provider storekitManagerProvider;

  private final Provider sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(Provider storekitManagerProvider,
      Provider sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Both providers are queried on every call, storekit first, and the order matches the
    // constructor's parameters.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      javax.inject.Provider storekitManagerProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    // This overload passes each argument through Providers.asDaggerProvider before storing it. The other overload
    // stores its providers as given.
    return new SubscriptionViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(Provider storekitManagerProvider,
      Provider sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
