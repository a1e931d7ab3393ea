/*
 * Builds the SharePreferenceInterface binding from a Context via
 * DataModule.INSTANCE.provideSharePreference, resolving the Context anew on every get and holding
 * no instance. It mirrors the AppModule factory with the same method name but calls a different
 * module and returns the interface type. Code that injects SharePreferenceInterface and code that
 * injects SharePreferenceService therefore go through separate module methods.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface;

import dagger.internal.Providers;


public final class DataModule_ProvideSharePreferenceFactory implements Provider<SharePreferenceInterface> {
  private final Provider<Context> contextProvider;

  public DataModule_ProvideSharePreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceInterface get() {
    // No Context is captured at construction, and each call asks contextProvider again.
    return provideSharePreference(contextProvider.get());
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static DataModule_ProvideSharePreferenceFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static SharePreferenceInterface provideSharePreference(Context context) {
    SharePreferenceInterface sharePreference = DataModule.INSTANCE.provideSharePreference(context);
    Preconditions.checkNotNullFromProvides(sharePreference);
    return sharePreference;
  }
}
