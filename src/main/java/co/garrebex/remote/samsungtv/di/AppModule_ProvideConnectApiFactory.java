package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies ConnectSDKApi by handing a ConnectSDK to AppModule.INSTANCE.provideConnectApi.
 */
public final class AppModule_ProvideConnectApiFactory implements InstanceProvider<ConnectSDKApi> {
  private final InstanceProvider<ConnectSDK> connectSDKProvider;

  public AppModule_ProvideConnectApiFactory(InstanceProvider<ConnectSDK> connectSDKProvider) {
    this.connectSDKProvider = connectSDKProvider;
  }

  /**
   * No result is stored. Each call fetches a ConnectSDK from connectSDKProvider and calls the
   * module again.
   */
  @Override
  public ConnectSDKApi get() {
    return provideConnectApi(connectSDKProvider.get());
  }

  /**
   * Wraps the SourceProvider with PremiumGateAction.asInstanceProvider. The InstanceProvider
   * overload passes it through as is.
   */
  public static AppModule_ProvideConnectApiFactory create(SourceProvider<ConnectSDK> connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(PremiumGateAction.asInstanceProvider(connectSDKProvider));
  }

  public static AppModule_ProvideConnectApiFactory create(InstanceProvider<ConnectSDK> connectSDKProvider) {
    return new AppModule_ProvideConnectApiFactory(connectSDKProvider);
  }

  public static ConnectSDKApi provideConnectApi(ConnectSDK connectSDK) {
    ConnectSDKApi connectSDKApi = AppModule.INSTANCE.provideConnectApi(connectSDK);
    UnitsKt.checkNotNullFromProvides(connectSDKApi);
    return connectSDKApi;
  }
}
