/*
 * Builds ChannelViewModel instances for Dagger injection and keeps one provider per constructor
 * dependency. On each get it asks both providers for a value and hands them to newInstance. The
 * static create overloads build the factory from either provider type. newInstance constructs the
 * view model directly from dependencies that are already resolved.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class ChannelViewModel_Factory implements Provider<ChannelViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public ChannelViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  /**
   * A new ChannelViewModel is made on every call. Whether its dependencies are shared between
   * calls depends on what the providers return.
   */
  @Override
  public ChannelViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * This overload takes javax.inject providers and passes each through Providers.asDaggerProvider, because the
   * constructor takes dagger.internal providers.
   */
  public static ChannelViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      javax.inject.Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new ChannelViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider), Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * This overload takes the dagger.internal providers as they are and passes them straight to the
   * constructor, with no conversion.
   */
  public static ChannelViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new ChannelViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static ChannelViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new ChannelViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
