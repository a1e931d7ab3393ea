/*
 * Supplies SamSungViewModel instances to Dagger. Each get() takes a ConnectSDKUseCase from the
 * held provider, casts it and passes it to newInstance, which calls the constructor.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;


public final class SamSungViewModel_Factory implements Provider {
  private final Provider connectSDKUseCaseProvider;

  public SamSungViewModel_Factory(Provider connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public SamSungViewModel get() {
    // Nothing is cached: every call builds a new view model and asks the provider again.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static SamSungViewModel_Factory create(
      Provider connectSDKUseCaseProvider) {
    return new SamSungViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static SamSungViewModel_Factory create(
      javax.inject.Provider connectSDKUseCaseProvider) {
    // Wraps a javax.inject provider as a Dagger Provider, so both create overloads share one
    // constructor.
    return new SamSungViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
  }

  public static SamSungViewModel newInstance(ConnectSDKUseCase csdkuc) {
    return new SamSungViewModel(csdkuc);
  }
}
