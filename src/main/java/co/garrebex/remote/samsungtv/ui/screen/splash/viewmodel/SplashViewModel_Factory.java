/*
 * Builds SplashViewModel instances for Dagger from two stored providers. Each get() call pulls one
 * value from each provider and hands both to newInstance, which runs the constructor. The two
 * static create overloads are the ways to build a factory: one adapts javax.inject providers, and
 * the other takes Dagger providers as they are. Nothing is cached here, so whether view models
 * share a preference service or app initializer depends only on the providers passed in.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel;

import co.garrebex.remote.samsungtv.data.global.AppInitializer;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface;

import dagger.internal.Providers;

import dagger.internal.Provider;


public final class SplashViewModel_Factory implements Provider {
  /**
   * Supplies the SharePreferenceInterface argument; the cast happens in get(), so a provider of
   * the wrong type fails there with ClassCastException, not when the factory is built.
   */
  private final Provider sharePreferenceServiceProvider;

  private final Provider appInitializerProvider;

  public SplashViewModel_Factory(
      Provider sharePreferenceServiceProvider,
      Provider appInitializerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Argument order must match the SplashViewModel constructor: preference service first, app
    // initializer second.
    return newInstance((SharePreferenceInterface) sharePreferenceServiceProvider.get(),
        (AppInitializer) appInitializerProvider.get());
  }

  public static SplashViewModel_Factory create(
      javax.inject.Provider sharePreferenceServiceProvider,
      javax.inject.Provider appInitializerProvider) {
    // This overload passes each argument through Providers.asDaggerProvider before storing it. The other overload
    // stores its providers as given.
    return new SplashViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider), Providers.asDaggerProvider(appInitializerProvider));
  }

  public static SplashViewModel_Factory create(
      Provider sharePreferenceServiceProvider,
      Provider appInitializerProvider) {
    return new SplashViewModel_Factory(sharePreferenceServiceProvider, appInitializerProvider);
  }

  /**
   * Runs the constructor directly with the given dependencies, with no provider lookup.
   */
  public static SplashViewModel newInstance(SharePreferenceInterface sharePreferenceService,
      AppInitializer appInitializer) {
    return new SplashViewModel(sharePreferenceService, appInitializer);
  }
}
