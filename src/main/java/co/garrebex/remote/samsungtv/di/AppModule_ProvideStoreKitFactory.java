package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import android.content.Context;

import co.garrebex.mlstorekit.MLStoreKit;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies MLStoreKit from a Context through AppModule.INSTANCE.provideStoreKit.
 */
public final class AppModule_ProvideStoreKitFactory implements InstanceProvider<MLStoreKit> {
  private final InstanceProvider<Context> contextProvider;

  public AppModule_ProvideStoreKitFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No instance is held here. Every call reaches the module again with the value of
   * contextProvider.get().
   */
  @Override
  public MLStoreKit get() {
    return provideStoreKit(contextProvider.get());
  }

  /**
   * The SourceProvider is adapted with PremiumGateAction.asInstanceProvider.
   */
  public static AppModule_ProvideStoreKitFactory create(SourceProvider<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(PremiumGateAction.asInstanceProvider(contextProvider));
  }

  public static AppModule_ProvideStoreKitFactory create(InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideStoreKitFactory(contextProvider);
  }

  public static MLStoreKit provideStoreKit(Context context) {
    MLStoreKit storeKit = AppModule.INSTANCE.provideStoreKit(context);
    UnitsKt.checkNotNullFromProvides(storeKit);
    return storeKit;
  }
}
