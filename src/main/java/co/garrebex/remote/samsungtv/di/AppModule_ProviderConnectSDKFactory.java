package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import android.content.Context;

import co.garrebex.fluttv.ConnectSDK;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies ConnectSDK from a Context through AppModule.INSTANCE.providerConnectSDK.
 * AppModule_ProvideConnectApiFactory consumes this type.
 */
public final class AppModule_ProviderConnectSDKFactory implements InstanceProvider<ConnectSDK> {
  private final InstanceProvider<Context> contextProvider;

  public AppModule_ProviderConnectSDKFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is stored here. Each call invokes contextProvider and the module again.
   */
  @Override
  public ConnectSDK get() {
    return providerConnectSDK(contextProvider.get());
  }

  public static AppModule_ProviderConnectSDKFactory create(SourceProvider<Context> contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(PremiumGateAction.asInstanceProvider(contextProvider));
  }

  public static AppModule_ProviderConnectSDKFactory create(InstanceProvider<Context> contextProvider) {
    return new AppModule_ProviderConnectSDKFactory(contextProvider);
  }

  /**
   * The result is passed to UnitsKt.checkNotNullFromProvides before it is returned.
   */
  public static ConnectSDK providerConnectSDK(Context context) {
    ConnectSDK connectSDK = AppModule.INSTANCE.providerConnectSDK(context);
    UnitsKt.checkNotNullFromProvides(connectSDK);
    return connectSDK;
  }
}
