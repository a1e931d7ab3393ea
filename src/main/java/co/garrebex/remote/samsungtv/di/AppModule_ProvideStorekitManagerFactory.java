package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies StorekitManager through AppModule.INSTANCE.provideStorekitManager, from a
 * SharePreferenceService (called localStorage here) and an MLStoreKit.
 */
public final class AppModule_ProvideStorekitManagerFactory implements InstanceProvider<StorekitManager> {
  private final InstanceProvider<SharePreferenceService> localStorageProvider;

  private final InstanceProvider<MLStoreKit> mlStoreKitProvider;

  public AppModule_ProvideStorekitManagerFactory(
      InstanceProvider<SharePreferenceService> localStorageProvider,
      InstanceProvider<MLStoreKit> mlStoreKitProvider) {
    this.localStorageProvider = localStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  /**
   * Arguments evaluate left to right, so localStorageProvider runs before mlStoreKitProvider. Both
   * are asked again on every call, so whether managers are shared depends on those providers and
   * the module.
   */
  @Override
  public StorekitManager get() {
    return provideStorekitManager(localStorageProvider.get(), mlStoreKitProvider.get());
  }

  /**
   * Both SourceProvider inputs are wrapped with PremiumGateAction.asInstanceProvider. The next
   * overload keeps InstanceProvider inputs unchanged.
   */
  public static AppModule_ProvideStorekitManagerFactory create(
      SourceProvider<SharePreferenceService> localStorageProvider,
      SourceProvider<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(PremiumGateAction.asInstanceProvider(localStorageProvider),
        PremiumGateAction.asInstanceProvider(mlStoreKitProvider));
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      InstanceProvider<SharePreferenceService> localStorageProvider,
      InstanceProvider<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(localStorageProvider, mlStoreKitProvider);
  }

  /**
   * The parameter order, localStorage then mlStoreKit, matches the module call and get().
   */
  public static StorekitManager provideStorekitManager(SharePreferenceService localStorage,
      MLStoreKit mlStoreKit) {
    StorekitManager storekitManager = AppModule.INSTANCE.provideStorekitManager(localStorage, mlStoreKit);
    UnitsKt.checkNotNullFromProvides(storekitManager);
    return storekitManager;
  }
}
