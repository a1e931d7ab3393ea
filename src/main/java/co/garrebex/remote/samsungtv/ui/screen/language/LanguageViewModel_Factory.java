/*
 * Supplies LanguageViewModel instances to Dagger. get() fetches a SharePreferenceService from the
 * held provider, casts it and passes it to newInstance, which runs the constructor.
 */
package co.garrebex.remote.samsungtv.ui.screen.language;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;


public final class LanguageViewModel_Factory implements Provider {
  private final Provider sharePreferenceServiceProvider;

  public LanguageViewModel_Factory(
      Provider sharePreferenceServiceProvider) {
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Builds a fresh view model on each call. A provider value of any other type throws
    // ClassCastException here.
    return newInstance((SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider sharePreferenceServiceProvider) {
    return new LanguageViewModel_Factory(sharePreferenceServiceProvider);
  }

  public static LanguageViewModel_Factory create(
      javax.inject.Provider sharePreferenceServiceProvider) {
    // javax.inject providers are adapted to Dagger's Provider type, so both create overloads feed
    // the same constructor.
    return new LanguageViewModel_Factory(Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  public static LanguageViewModel newInstance(SharePreferenceService sharePreference) {
    return new LanguageViewModel(sharePreference);
  }
}
