package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Exposes the ConnectSDKRepository type. The implementation comes from repositoryProvider, and
 * AppModule.INSTANCE.provideConnectSDKRepository decides what is returned for it.
 */
public final class AppModule_ProvideConnectSDKRepositoryFactory implements InstanceProvider<ConnectSDKRepository> {
  private final InstanceProvider<ConnectSDKRepositoryImp> repositoryProvider;

  public AppModule_ProvideConnectSDKRepositoryFactory(
      InstanceProvider<ConnectSDKRepositoryImp> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call pulls a ConnectSDKRepositoryImp from repositoryProvider. When that provider is a
   * ConnectSDKRepositoryImp_Factory, every call yields a new implementation.
   */
  @Override
  public ConnectSDKRepository get() {
    return provideConnectSDKRepository(repositoryProvider.get());
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      SourceProvider<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(PremiumGateAction.asInstanceProvider(repositoryProvider));
  }

  public static AppModule_ProvideConnectSDKRepositoryFactory create(
      InstanceProvider<ConnectSDKRepositoryImp> repositoryProvider) {
    return new AppModule_ProvideConnectSDKRepositoryFactory(repositoryProvider);
  }

  /**
   * The result is checked with UnitsKt.checkNotNullFromProvides before it is returned.
   */
  public static ConnectSDKRepository provideConnectSDKRepository(
      ConnectSDKRepositoryImp repositoryImp) {
    ConnectSDKRepository connectSDKRepository = AppModule.INSTANCE.provideConnectSDKRepository(repositoryImp);
    UnitsKt.checkNotNullFromProvides(connectSDKRepository);
    return connectSDKRepository;
  }
}
