package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import ads.AdSession;

import binding.InstanceProvider;

import android.content.Context;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies AdSession from a Context through AppModule.INSTANCE.providerFirebase.
 */
public final class AppModule_ProviderFirebaseFactory implements InstanceProvider<AdSession> {
  private final InstanceProvider<Context> contextProvider;

  public AppModule_ProviderFirebaseFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * This factory keeps no AdSession. Each call goes back to contextProvider and the module.
   */
  @Override
  public AdSession get() {
    return providerFirebase(contextProvider.get());
  }

  /**
   * The SourceProvider input is wrapped with PremiumGateAction.asInstanceProvider.
   */
  public static AppModule_ProviderFirebaseFactory create(SourceProvider<Context> contextProvider) {
    return new AppModule_ProviderFirebaseFactory(PremiumGateAction.asInstanceProvider(contextProvider));
  }

  public static AppModule_ProviderFirebaseFactory create(InstanceProvider<Context> contextProvider) {
    return new AppModule_ProviderFirebaseFactory(contextProvider);
  }

  public static AdSession providerFirebase(Context context) {
    AdSession adSession = AppModule.INSTANCE.providerFirebase(context);
    UnitsKt.checkNotNullFromProvides(adSession);
    return adSession;
  }
}
