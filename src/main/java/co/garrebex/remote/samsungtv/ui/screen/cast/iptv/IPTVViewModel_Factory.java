/*
 * Builds IPTVViewModel objects for Dagger. The factory keeps a provider for ConnectSDKUseCase, and
 * each get() pulls a use case from it and hands it to newInstance(). The two create() overloads
 * accept a javax.inject or a Dagger provider.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;


public final class IPTVViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public IPTVViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public IPTVViewModel get() {
    // The provider is asked again on every get(), so each call builds a new IPTVViewModel around
    // whatever use case the provider returns at that moment.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  /**
   * Wraps a javax.inject.Provider with Providers.asDaggerProvider so the factory always stores
   * Dagger's Provider type.
   */
  public static IPTVViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(dagger.internal.Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static IPTVViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static IPTVViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new IPTVViewModel(connectSDKUseCase);
  }
}
