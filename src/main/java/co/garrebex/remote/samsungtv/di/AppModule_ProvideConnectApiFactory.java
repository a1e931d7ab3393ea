/*
 * Turns a ConnectSDK into the ConnectSDKApi by passing it to AppModule.INSTANCE.provideConnectApi.
 * Each get asks the ConnectSDK provider again and stores nothing. Whether callers share one
 * ConnectSDKApi therefore depends on the module and on the provider passed in, not on this class.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi;

import dagger.internal.Providers;


public final class AppModule_ProvideConnectApiFactory implements Provider<ConnectSDKApi> {
  private final Provider<ConnectSDK> connectSDKProvider;

  public AppModule_ProvideConnectApiFactory(Provider<ConnectSDK> connectSDKProvider) {
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKApi get() {
    return provideConnectApi(connectSDKProvider.get());
  }

  /**
   * Wraps the javax.inject.Provider with Providers.asDaggerProvider. The Provider
   * overload passes it through as is.
   */
  public static AppModule_ProvideConnectApiFactory create(javax.inject.Provider<ConnectSDK> connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(Providers.asDaggerProvider(connectSDKProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(Provider<ConnectSDK> connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(connectSDKProvider);
  }

  public static ConnectSDKApi provideConnectApi(ConnectSDK connectSDK) {
    ConnectSDKApi connectSDKApi = AppModule.INSTANCE.provideConnectApi(connectSDK);
    // A null from the module surfaces here as a NullPointerException instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(connectSDKApi);
    return connectSDKApi;
  }
}
