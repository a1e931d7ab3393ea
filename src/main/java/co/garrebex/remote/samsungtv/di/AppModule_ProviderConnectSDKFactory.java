/*
 * Produces the ConnectSDK from a Context through AppModule.INSTANCE.providerConnectSDK, looking up
 * the Context on each get and caching nothing. The ConnectSDK it returns is the same type that
 * AppModule_ProvideConnectApiFactory takes as its input.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import dagger.internal.Providers;


public final class AppModule_ProviderConnectSDKFactory implements Provider<ConnectSDK> {
  private final Provider<Context> contextProvider;

  public AppModule_ProviderConnectSDKFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectSDK get() {
    return providerConnectSDK(contextProvider.get());
  }

  public static AppModule_ProviderConnectSDKFactory create(javax.inject.Provider<Context> contextProvider) {
    // The adapted provider still delegates to the original javax.inject provider on each get.
    return new AppModule_ProviderConnectSDKFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProviderConnectSDKFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(contextProvider);
  }

  /**
   * The result is passed to Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ConnectSDK providerConnectSDK(Context context) {
    ConnectSDK connectSDK = AppModule.INSTANCE.providerConnectSDK(context);
    Preconditions.checkNotNullFromProvides(connectSDK);
    return connectSDK;
  }
}
