/*
 * Supplies ConnectSDKService instances to Dagger. get pulls a ConnectSDK from the stored provider
 * and hands it to newInstance, so each call builds a new service around whatever that provider
 * returns.
 */
package co.garrebex.remote.samsungtv.connectmanager;

import dagger.internal.Provider;

import co.garrebex.fluttv.ConnectSDK;

import dagger.internal.Providers;


public final class ConnectSDKService_Factory implements Provider<ConnectSDKService> {
  /**
   * This provider is queried on every get call, not at construction, so the ConnectSDK is resolved
   * only when a service is requested.
   */
  private final Provider<ConnectSDK> connectSDKProvider;

  public ConnectSDKService_Factory(Provider<ConnectSDK> connectSDKProvider) {
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    return newInstance(connectSDKProvider.get());
  }

  /**
   * Overload for an javax.inject.Provider; it goes through Providers.asDaggerProvider before being stored.
   */
  public static ConnectSDKService_Factory create(javax.inject.Provider connectSDKProvider) {
    return new ConnectSDKService_Factory(Providers.asDaggerProvider(connectSDKProvider));
  }

  public static ConnectSDKService_Factory create(Provider<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(connectSDKProvider);
  }

  /**
   * This is a static construction path that skips the provider, for callers that already hold a
   * ConnectSDK.
   */
  public static ConnectSDKService newInstance(ConnectSDK connectSDK) {
    return new ConnectSDKService(connectSDK);
  }
}
