package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.data.global.StorekitState;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Supplies a StateFlow of StorekitState, obtained from a StorekitManager through
 * AppModule.INSTANCE.providePremium.
 */
public final class AppModule_ProvidePremiumFactory implements InstanceProvider<StateFlow<StorekitState>> {
  private final InstanceProvider<StorekitManager> storekitManagerProvider;

  public AppModule_ProvidePremiumFactory(InstanceProvider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  /**
   * Each call asks storekitManagerProvider again, so which flow a consumer observes depends on
   * which manager that provider hands out.
   */
  @Override
  public StateFlow<StorekitState> get() {
    return providePremium(storekitManagerProvider.get());
  }

  public static AppModule_ProvidePremiumFactory create(
      SourceProvider<StorekitManager> storekitManagerProvider) {
    return new AppModule_ProvidePremiumFactory(PremiumGateAction.asInstanceProvider(storekitManagerProvider));
  }

  public static AppModule_ProvidePremiumFactory create(
      InstanceProvider<StorekitManager> storekitManagerProvider) {
    return new AppModule_ProvidePremiumFactory(storekitManagerProvider);
  }

  /**
   * The result passes through UnitsKt.checkNotNullFromProvides before it is returned.
   */
  public static StateFlow<StorekitState> providePremium(StorekitManager storekitManager) {
    StateFlow<StorekitState> premium = AppModule.INSTANCE.providePremium(storekitManager);
    UnitsKt.checkNotNullFromProvides(premium);
    return premium;
  }
}
