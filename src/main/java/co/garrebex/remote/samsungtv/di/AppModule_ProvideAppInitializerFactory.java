/*
 * Produces an AppInitializer by pulling a Context, a StorekitManager and a SharePreferenceService
 * from three providers and handing them to AppModule.INSTANCE.provideAppInitializer. get resolves
 * all three dependencies on every call, in the order context, store manager, preferences, and
 * keeps no instance of its own. Code that already holds the three objects can call the static
 * provideAppInitializer directly, skipping the providers but keeping the same null check.
 */
package co.garrebex.remote.samsungtv.di;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.global.AppInitializer;
import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class AppModule_ProvideAppInitializerFactory implements Provider<AppInitializer> {
  /**
   * The three provider fields are final and set once in the constructor, and every get call reads
   * from all of them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<StorekitManager> storekitManagerProvider;

  private final Provider<SharePreferenceService> sharePreferenceServiceProvider;

  public AppModule_ProvideAppInitializerFactory(Provider<Context> contextProvider,
      Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.contextProvider = contextProvider;
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public AppInitializer get() {
    // Java evaluates arguments left to right, so if the context provider throws, the other two
    // providers are never touched.
    return provideAppInitializer(contextProvider.get(), storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * Each javax.inject.Provider input is wrapped with Providers.asDaggerProvider. The overload
   * below passes Provider inputs through unchanged.
   */
  public static AppModule_ProvideAppInitializerFactory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<StorekitManager> storekitManagerProvider,
      javax.inject.Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppModule_ProvideAppInitializerFactory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(storekitManagerProvider),
        Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static AppModule_ProvideAppInitializerFactory create(
      Provider<Context> contextProvider, Provider<StorekitManager> storekitManagerProvider,
      Provider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppModule_ProvideAppInitializerFactory(contextProvider, storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * The result goes through Preconditions.checkNotNullFromProvides before it is returned, so callers of
   * this static method get the same step as get().
   */
  public static AppInitializer provideAppInitializer(Context context,
      StorekitManager storekitManager, SharePreferenceService sharePreferenceService) {
    // The factory calls through the static AppModule.INSTANCE field rather than an injected module
    // object, so it needs no module argument.
    AppInitializer appInitializer = AppModule.INSTANCE.provideAppInitializer(context, storekitManager, sharePreferenceService);
    Preconditions.checkNotNullFromProvides(appInitializer);
    return appInitializer;
  }
}
