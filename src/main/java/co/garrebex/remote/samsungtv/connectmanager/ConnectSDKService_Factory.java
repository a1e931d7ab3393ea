package co.garrebex.remote.samsungtv.connectmanager;

import ac.Provider;

import co.garrebex.fluttv.ConnectSDK;

import com.facebook.appevents.h_2;

import yc.InjectProvider;

/**
 * Builds a ConnectSDKService from a ConnectSDK provider, one dependency only.
 */
public final class ConnectSDKService_Factory implements Provider<ConnectSDKService> {
  private final Provider<ConnectSDK> connectSDKProvider;

  public ConnectSDKService_Factory(Provider<ConnectSDK> connectSDKProvider) {
    this.connectSDKProvider = connectSDKProvider;
  }

  @Override
  public ConnectSDKService get() {
    // Every call asks the provider for a ConnectSDK and returns a new service; nothing is cached
    // here.
    return newInstance(connectSDKProvider.get());
  }

  /**
   * Overload for an InjectProvider; it goes through h_2.f before being stored.
   */
  public static ConnectSDKService_Factory create(InjectProvider connectSDKProvider) {
    return new ConnectSDKService_Factory(h_2.f(connectSDKProvider));
  }

  public static ConnectSDKService_Factory create(Provider<ConnectSDK> connectSDKProvider) {
    return new ConnectSDKService_Factory(connectSDKProvider);
  }

  public static ConnectSDKService newInstance(ConnectSDK connectSDK) {
    return new ConnectSDKService(connectSDK);
  }
}
