/*
 * Builds DiscoverViewModel instances for Dagger injection from two dependency providers held for
 * the factory's lifetime. get asks each provider for a value and hands both to newInstance. The
 * create overloads build the factory from either provider type, and newInstance also serves
 * callers that already hold both dependencies.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class DiscoverViewModel_Factory implements Provider<DiscoverViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public DiscoverViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  /**
   * A new DiscoverViewModel is constructed on every call. Whether the dependencies it receives are
   * shared depends entirely on the providers.
   */
  @Override
  public DiscoverViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * This overload takes javax.inject providers and passes each through Providers.asDaggerProvider, because the
   * constructor takes dagger.internal providers.
   */
  public static DiscoverViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      javax.inject.Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new DiscoverViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * This overload takes dagger.internal providers that are already in the right type, so it needs
   * no conversion before the constructor.
   */
  public static DiscoverViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new DiscoverViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static DiscoverViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new DiscoverViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
