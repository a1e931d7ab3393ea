package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel;

import co.garrebex.remote.samsungtv.data.global.AppInitializer;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface;

import com.facebook.appevents.h_2;

import ac.c_2;

import yc.a_2;

/**
 * Builds SplashViewModel from two providers. get() always constructs a new view model and never
 * reuses an earlier one.
 */
public final class SplashViewModel_Factory implements c_2 {
  private final c_2 sharePreferenceServiceProvider;

  private final c_2 appInitializerProvider;

  public SplashViewModel_Factory(
      c_2 sharePreferenceServiceProvider,
      c_2 appInitializerProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
    this.appInitializerProvider = appInitializerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are read on every get(), preference service first. A provider yielding the wrong
    // type throws ClassCastException here.
    return newInstance((SharePreferenceInterface) sharePreferenceServiceProvider.get(),
        (AppInitializer) appInitializerProvider.get());
  }

  public static SplashViewModel_Factory create(
      a_2 sharePreferenceServiceProvider,
      a_2 appInitializerProvider) {
    // This overload passes each argument through h_2.f before storing it. The other overload
    // stores its providers as given.
    return new SplashViewModel_Factory(h_2.f(sharePreferenceServiceProvider), h_2.f(appInitializerProvider));
  }

  public static SplashViewModel_Factory create(
      c_2 sharePreferenceServiceProvider,
      c_2 appInitializerProvider) {
    return new SplashViewModel_Factory(sharePreferenceServiceProvider, appInitializerProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both dependencies.
   */
  public static SplashViewModel newInstance(SharePreferenceInterface sharePreferenceService,
      AppInitializer appInitializer) {
    return new SplashViewModel(sharePreferenceService, appInitializer);
  }
}
