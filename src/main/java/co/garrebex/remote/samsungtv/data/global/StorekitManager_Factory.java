/*
 * Supplies StorekitManager to Dagger from two providers, one for SharePreferenceService and one
 * for MLStoreKit. get resolves them in that order on every call and passes both to the constructor
 * through newInstance.
 */
package co.garrebex.remote.samsungtv.data.global;

import dagger.internal.Provider;

import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class StorekitManager_Factory implements Provider<StorekitManager> {
  /**
   * This provider yields the SharePreferenceService that becomes StorekitManager's first
   * constructor argument.
   */
  private final Provider<SharePreferenceService> mlStorageProvider;

  private final Provider<MLStoreKit> mlStoreKitProvider;

  public StorekitManager_Factory(Provider<SharePreferenceService> mlStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    this.mlStorageProvider = mlStorageProvider;
    this.mlStoreKitProvider = mlStoreKitProvider;
  }

  @Override
  public StorekitManager get() {
    return newInstance(mlStorageProvider.get(), mlStoreKitProvider.get());
  }

  /**
   * In this javax.inject overload, both providers go through Providers.asDaggerProvider, storage
   * first and store kit second. Because the parameters are raw types, swapped arguments still
   * compile, and the mismatch only shows up as a ClassCastException inside get.
   */
  public static StorekitManager_Factory create(javax.inject.Provider mlStorageProvider,
      javax.inject.Provider mlStoreKitProvider) {
    return new StorekitManager_Factory(Providers.asDaggerProvider(mlStorageProvider), Providers.asDaggerProvider(mlStoreKitProvider));
  }

  public static StorekitManager_Factory create(Provider<SharePreferenceService> mlStorageProvider,
      Provider<MLStoreKit> mlStoreKitProvider) {
    return new StorekitManager_Factory(mlStorageProvider, mlStoreKitProvider);
  }

  public static StorekitManager newInstance(SharePreferenceService mlStorage,
      MLStoreKit mlStoreKit) {
    return new StorekitManager(mlStorage, mlStoreKit);
  }
}
