/*
 * Dagger factory for the video view model: it holds a provider of the connect use case and builds
 * a new view model on each get, taking a use case from the provider at that moment.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import dagger.internal.Provider;


import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class VideoLocalViewModel_Factory implements Provider<VideoLocalViewModel> {
  private final Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

  public VideoLocalViewModel_Factory(Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public VideoLocalViewModel get() {
    return newInstance(connectSDKUseCaseProvider.get());
  }

  /**
   * Overload for callers that hold a javax.inject.Provider rather than the Dagger Provider type.
   */
  public static VideoLocalViewModel_Factory create(
      javax.inject.Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    // Passes the javax.inject.Provider through Providers.asDaggerProvider, whose result fits the Provider-typed constructor.
    return new VideoLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static VideoLocalViewModel_Factory create(
      Provider<ConnectSDKUseCase> connectSDKUseCaseProvider) {
    return new VideoLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  /**
   * Builds the view model straight from a given use case without touching any provider.
   */
  public static VideoLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new VideoLocalViewModel(connectSDKUseCase);
  }
}
