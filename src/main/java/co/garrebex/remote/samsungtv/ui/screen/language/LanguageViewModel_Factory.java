package co.garrebex.remote.samsungtv.ui.screen.language;

import ac.c_2;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

import yc.a_2;

/**
 * Builds LanguageViewModel from a SharePreferenceService provider. Each get() call creates a new
 * view model.
 */
public final class LanguageViewModel_Factory implements c_2 {
  private final c_2 sharePreferenceServiceProvider;

  public LanguageViewModel_Factory(
      c_2 sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a
    // SharePreferenceService.
    return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static LanguageViewModel_Factory create(
      c_2 sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(sharePreferenceServiceProvider);
  }

  public static LanguageViewModel_Factory create(
      a_2 sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(h_2.f(sharePreferenceServiceProvider));
  }

  public static LanguageViewModel newInstance(SharePreferenceService sharePreference) {
    return new LanguageViewModel(sharePreference);
  }
}
