/*
 * Dagger provider that builds a new ImageLocalViewModel on every get, pulling a ConnectSDKUseCase
 * from the wrapped provider. The two create methods accept either a javax or a Dagger provider.
 * newInstance is the construction step that get goes through.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

public final class ImageLocalViewModel_Factory implements dagger.internal.Provider {
  /**
   * Queried on every get, so whether the use case is shared depends on that provider's own
   * scoping.
   */
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  public ImageLocalViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ImageLocalViewModel get() {
    // The raw provider returns Object, hence the cast; a value of another type throws
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  // Adapts the given provider before wrapping it in a factory.
  public static ImageLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(dagger.internal.Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static ImageLocalViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider) {
    return new ImageLocalViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ImageLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ImageLocalViewModel(connectSDKUseCase);
  }
}
