/*
 * Obtains the MLStoreKit from AppModule.INSTANCE.provideStoreKit, using a Context that the
 * injected provider resolves on each get. Nothing is cached, so every call re-enters the module.
 * The null check in provideStoreKit makes a null module result fail fast with
 * NullPointerException.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;

import dagger.internal.Providers;


public final class AppModule_ProvideStoreKitFactory implements Provider<MLStoreKit> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideStoreKitFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MLStoreKit get() {
    return provideStoreKit(contextProvider.get());
  }

  /**
   * The javax.inject.Provider is adapted with Providers.asDaggerProvider.
   */
  public static AppModule_ProvideStoreKitFactory create(javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(Providers.asDaggerProvider(contextProvider));
  }

  /**
   * The provider is passed through unchanged, so the same provider object is shared rather than
   * wrapped again.
   */
  public static AppModule_ProvideStoreKitFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(contextProvider);
  }

  public static MLStoreKit provideStoreKit(Context context) {
    MLStoreKit storeKit = AppModule.INSTANCE.provideStoreKit(context);
    Preconditions.checkNotNullFromProvides(storeKit);
    return storeKit;
  }
}
