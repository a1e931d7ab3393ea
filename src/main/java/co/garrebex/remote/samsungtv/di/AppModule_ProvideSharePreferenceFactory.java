package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies SharePreferenceService from a Context through AppModule. This binding is separate from
 * DataModule_ProvideSharePreferenceFactory, which supplies SharePreferenceInterface through
 * DataModule.
 */
public final class AppModule_ProvideSharePreferenceFactory implements InstanceProvider<SharePreferenceService> {
  private final InstanceProvider<Context> contextProvider;

  public AppModule_ProvideSharePreferenceFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No result is kept here. Both contextProvider and the module are consulted on every call.
   */
  @Override
  public SharePreferenceService get() {
    return provideSharePreference(contextProvider.get());
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      SourceProvider<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(PremiumGateAction.asInstanceProvider(contextProvider));
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      InstanceProvider<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * This static path runs the same UnitsKt.checkNotNullFromProvides step as get().
   */
  public static SharePreferenceService provideSharePreference(Context context) {
    SharePreferenceService sharePreferenceService = AppModule.INSTANCE.provideSharePreference(context);
    UnitsKt.checkNotNullFromProvides(sharePreferenceService);
    return sharePreferenceService;
  }
}
