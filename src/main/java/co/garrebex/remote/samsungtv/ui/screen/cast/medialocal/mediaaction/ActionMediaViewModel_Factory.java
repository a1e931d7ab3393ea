/*
 * Dagger provider that builds a new ActionMediaViewModel on every get, pulling a ConnectSDKUseCase
 * from the wrapped provider. The two create methods accept either a javax or a Dagger provider.
 * newInstance is the construction step that get goes through.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;

public final class ActionMediaViewModel_Factory implements dagger.internal.Provider {
  /**
   * Queried on every get, so whether the use case is shared depends on that provider's own
   * scoping.
   */
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  public ActionMediaViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ActionMediaViewModel get() {
    // The raw provider returns Object, hence the cast; a value of another type throws
    // ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  // Adapts the given provider before wrapping it in a factory.
  public static ActionMediaViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static ActionMediaViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ActionMediaViewModel(connectSDKUseCase);
  }
}
