/*
 * Exposes ConnectSDKRepositoryImp under the ConnectSDKRepository type by routing it through
 * AppModule.INSTANCE.provideConnectSDKRepository. get pulls an implementation object from the
 * provider on each call and keeps none itself.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository;

import dagger.internal.Providers;


public final class AppModule_ProvideConnectSDKRepositoryFactory implements Provider<ConnectSDKRepository> {
  /**
   * This field is typed to the concrete ConnectSDKRepositoryImp, not the interface, because the
   * module method takes the implementation as its argument.
   */
  private final Provider<ConnectSDKRepositoryImp> repositoryProvider;

  public AppModule_ProvideConnectSDKRepositoryFactory(
      Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConnectSDKRepository get() {
    // If repositoryProvider throws, the module method is never reached and no repository is
    // produced.
    return provideConnectSDKRepository(repositoryProvider.get());
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      javax.inject.Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      Provider<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(repositoryProvider);
  }

  /**
   * The result is checked with Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ConnectSDKRepository provideConnectSDKRepository(
      ConnectSDKRepositoryImp repositoryImp) {
    ConnectSDKRepository connectSDKRepository = AppModule.INSTANCE.provideConnectSDKRepository(repositoryImp);
    Preconditions.checkNotNullFromProvides(connectSDKRepository);
    return connectSDKRepository;
  }
}
