/*
 * Builds AppInitializer for Dagger from three providers: context, StorekitManager and
 * SharePreferenceService. get resolves all three at call time, in that order, and passes them
 * positionally to newInstance, which calls the constructor directly. The two create overloads
 * differ only in whether the incoming providers need wrapping through Providers.asDaggerProvider.
 */
package co.garrebex.remote.samsungtv.data.global;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class AppInitializer_Factory implements Provider<AppInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<StorekitManager> storekitManagerProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public AppInitializer_Factory(Provider<Context> contextProvider,
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.contextProvider = contextProvider;
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public AppInitializer get() {
    // Each get call asks every provider again, so whether the dependencies are shared or fresh
    // depends on the providers' own scoping, not on this factory.
    return newInstance(contextProvider.get(), storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * javax.inject.Provider overload. The arguments are positional: context, storekit manager, preferences.
   * Each goes through Providers.asDaggerProvider into the matching slot, so keep this order when adding one.
   */
  public static AppInitializer_Factory create(javax.inject.Provider contextProvider,
      javax.inject.Provider storekitManagerProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(storekitManagerProvider),
        Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * This is the typed overload, and it stores the providers as given, with no wrapping.
   */
  public static AppInitializer_Factory create(Provider<Context> contextProvider,
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(contextProvider, storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * This path bypasses the providers entirely, for callers that already hold the three
   * dependencies.
   */
  public static AppInitializer newInstance(Context context, StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new AppInitializer(context, storekitManager, sharePreferenceService);
  }
}
