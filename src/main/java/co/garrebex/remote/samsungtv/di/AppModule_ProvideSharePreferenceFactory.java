/*
 * Creates a SharePreferenceService from a Context via AppModule.INSTANCE.provideSharePreference,
 * resolving the Context on each get and caching nothing. A DataModule factory with the same method
 * name yields a SharePreferenceInterface instead. The two are separate bindings with different
 * result types.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class AppModule_ProvideSharePreferenceFactory implements Provider<SharePreferenceService> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharePreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    // The Context is read only at call time, so this factory can be built before a Context exists,
    // as long as the provider can supply one when get runs.
    return provideSharePreference(contextProvider.get());
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppModule_ProvideSharePreferenceFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideSharePreferenceFactory(contextProvider);
  }

  /**
   * This static path runs the same Preconditions.checkNotNullFromProvides step as get().
   */
  public static SharePreferenceService provideSharePreference(Context context) {
    SharePreferenceService sharePreferenceService = AppModule.INSTANCE.provideSharePreference(context);
    Preconditions.checkNotNullFromProvides(sharePreferenceService);
    return sharePreferenceService;
  }
}
