package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel;

import ac.c_2;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

import yc.a_2;

/**
 * Builds SubscriptionViewModel from two providers. get() always constructs a new view model.
 */
public final class SubscriptionViewModel_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  private final c_2 sharePreferenceServiceProvider;

  public SubscriptionViewModel_Factory(c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Providers are read on every get(), store manager first. A provider yielding the wrong type
    // throws ClassCastException here.
    return newInstance((StorekitManager) storekitManagerProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      a_2 storekitManagerProvider,
      a_2 sharePreferenceServiceProvider) {
    // This overload passes each argument through h_2.f before storing it. The other overload
    // stores its providers as given.
    return new SubscriptionViewModel_Factory(h_2.f(storekitManagerProvider), h_2.f(sharePreferenceServiceProvider));
  }

  public static SubscriptionViewModel_Factory create(c_2 storekitManagerProvider,
      c_2 sharePreferenceServiceProvider) {
    return new SubscriptionViewModel_Factory(storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static SubscriptionViewModel newInstance(StorekitManager storekitManager,
      SharePreferenceService sharePreferenceService) {
    return new SubscriptionViewModel(storekitManager, sharePreferenceService);
  }
}
