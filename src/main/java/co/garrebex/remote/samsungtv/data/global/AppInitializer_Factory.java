package co.garrebex.remote.samsungtv.data.global;

import ac.Provider;

import android.content.Context;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

import yc.InjectProvider;

/**
 * Supplies AppInitializer with a Context, a StorekitManager and a SharePreferenceService.
 */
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
    // Each call resolves all three providers in constructor order and returns a new
    // AppInitializer; nothing is cached, so repeated calls give distinct instances.
    return newInstance(contextProvider.get(), storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * InjectProvider overload. The arguments are positional: context, storekit manager, preferences.
   * Each goes through h_2.f into the matching slot, so keep this order when adding one.
   */
  public static AppInitializer_Factory create(InjectProvider contextProvider,
      InjectProvider storekitManagerProvider,
      InjectProvider sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(h_2.f(contextProvider), h_2.f(storekitManagerProvider),
        h_2.f(sharePreferenceServiceProvider));
  }

  public static AppInitializer_Factory create(Provider<Context> contextProvider,
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppInitializer_Factory(contextProvider, storekitManagerProvider, sharePreferenceServiceProvider);
  }

  public static AppInitializer newInstance(Context context, StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new AppInitializer(context, storekitManager, sharePreferenceService);
  }
}
