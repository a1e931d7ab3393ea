/*
 * Supplies the StateFlow<StorekitState> that the module derives from a StorekitManager, so
 * consumers can receive the state stream without holding the manager. Each get resolves the
 * manager from its provider and calls AppModule.INSTANCE.providePremium again, and this factory
 * keeps no flow of its own.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.data.global.StorekitState;

import dagger.internal.Providers;


import kotlinx.coroutines.flow.StateFlow;

public final class AppModule_ProvidePremiumFactory implements Provider<StateFlow<StorekitState>> {
  private final Provider<StorekitManager> storekitManagerProvider;

  public AppModule_ProvidePremiumFactory(Provider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public StateFlow<StorekitState> get() {
    // Whether repeated calls return the same StateFlow is decided by the module and by what
    // storekitManagerProvider returns, not here.
    return providePremium(storekitManagerProvider.get());
  }

  public static AppModule_ProvidePremiumFactory create(
      javax.inject.Provider<StorekitManager> storekitManagerProvider) {
    return new AppModule_ProvidePremiumFactory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static AppModule_ProvidePremiumFactory create(
      Provider<StorekitManager> storekitManagerProvider) {
    return new AppModule_ProvidePremiumFactory(storekitManagerProvider);
  }

  /**
   * The result passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static StateFlow<StorekitState> providePremium(StorekitManager storekitManager) {
    StateFlow<StorekitState> premium = AppModule.INSTANCE.providePremium(storekitManager);
    Preconditions.checkNotNullFromProvides(premium);
    return premium;
  }
}
