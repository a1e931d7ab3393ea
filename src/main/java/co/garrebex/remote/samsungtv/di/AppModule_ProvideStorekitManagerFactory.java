/*
 * Assembles a StorekitManager by passing a SharePreferenceService and an MLStoreKit to
 * AppModule.INSTANCE.provideStorekitManager. Both dependencies come from providers held in final
 * fields and are resolved on each get, preferences first and store kit second. The static
 * provideStorekitManager gives callers that already hold both objects the same construction and
 * null check.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class AppModule_ProvideStorekitManagerFactory implements Provider<StorekitManager> {
  /**
   * This provider comes first in every constructor and create signature, and swapping the two
   * arguments would not compile because their types differ.
   */
  private final Provider<SharePreferenceService> localStorageProvider;

  private final Provider<MLStoreKit> mlStoreKitProvider;

  public AppModule_ProvideStorekitManagerFactory(
      Provider<SharePreferenceService> localStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    this.localStorageProvider = localStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    // Arguments are evaluated left to right, so localStorageProvider.get() runs before
    // mlStoreKitProvider.get(), and a failure in the first skips the second.
    return provideStorekitManager(localStorageProvider.get(), mlStoreKitProvider.get());
  }

  /**
   * Both javax.inject.Provider inputs are wrapped with Providers.asDaggerProvider. The next
   * overload keeps Provider inputs unchanged.
   */
  public static AppModule_ProvideStorekitManagerFactory create(
      javax.inject.Provider<SharePreferenceService> localStorageProvider,
      javax.inject.Provider<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(Providers.asDaggerProvider(localStorageProvider),
        Providers.asDaggerProvider(mlStoreKitProvider));
  }

  public static AppModule_ProvideStorekitManagerFactory create(
      Provider<SharePreferenceService> localStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    return new AppModule_ProvideStorekitManagerFactory(localStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager provideStorekitManager(SharePreferenceService localStorage,
      MLStoreKit mlStoreKit) {
    StorekitManager storekitManager = AppModule.INSTANCE.provideStorekitManager(localStorage, mlStoreKit);
    Preconditions.checkNotNullFromProvides(storekitManager);
    return storekitManager;
  }
}
