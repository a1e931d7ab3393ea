package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies SharePreferenceInterface through DataModule.INSTANCE rather than AppModule. It is a
 * separate binding from the SharePreferenceService one in AppModule_ProvideSharePreferenceFactory.
 */
public final class DataModule_ProvideSharePreferenceFactory implements InstanceProvider<SharePreferenceInterface> {
  private final InstanceProvider<Context> contextProvider;

  public DataModule_ProvideSharePreferenceFactory(InstanceProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached here. Each call reaches contextProvider and DataModule again.
   */
  @Override
  public SharePreferenceInterface get() {
    return provideSharePreference(contextProvider.get());
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      SourceProvider<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(PremiumGateAction.asInstanceProvider(contextProvider));
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      InstanceProvider<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * The result goes through UnitsKt.checkNotNullFromProvides before it is returned.
   */
  public static SharePreferenceInterface provideSharePreference(Context context) {
    SharePreferenceInterface sharePreference = DataModule.INSTANCE.provideSharePreference(context);
    UnitsKt.checkNotNullFromProvides(sharePreference);
    return sharePreference;
  }
}
