/*
 * Supplies ConnectSDKUseCase objects to the injection graph. get() asks the stored provider for a
 * ConnectSDKRepository and hands it to newInstance, which constructs a new use case on each call,
 * so nothing is cached here.
 */
package co.garrebex.remote.samsungtv.domain.usecase;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository;

import dagger.internal.Providers;

public final class ConnectSDKUseCase_Factory implements Provider {
  private final Provider connectSDKRepositoryProvider;

  public ConnectSDKUseCase_Factory(Provider connectSDKRepositoryProvider) {
    this.connectSDKRepositoryProvider = connectSDKRepositoryProvider;
  }

  @Override
  public ConnectSDKUseCase get() {
    // The cast throws ClassCastException if the provider yields anything other than a
    // ConnectSDKRepository.
    return newInstance((ConnectSDKRepository) connectSDKRepositoryProvider.get());
  }

  /**
   * Overload for javax.inject.Provider. The argument passes through Providers.asDaggerProvider before it is stored.
   */
  public static ConnectSDKUseCase_Factory create(
      javax.inject.Provider connectSDKRepositoryProvider) {
    return new ConnectSDKUseCase_Factory(Providers.asDaggerProvider(connectSDKRepositoryProvider));
  }

  /**
   * Stores the Dagger provider as given, with no wrapping.
   */
  public static ConnectSDKUseCase_Factory create(Provider connectSDKRepositoryProvider) {
    return new ConnectSDKUseCase_Factory(connectSDKRepositoryProvider);
  }

  public static ConnectSDKUseCase newInstance(ConnectSDKRepository connectSDKRepository) {
    return new ConnectSDKUseCase(connectSDKRepository);
  }
}
