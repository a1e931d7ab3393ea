/*
 * Supplies CastVideoViewModel instances from two stored providers, one for ConnectSDKUseCase and
 * one for SharePreferenceService. Both create overloads end in the constructor here, and
 * newInstance is the only path in this class to the view model constructor, so get and direct
 * callers build it the same way.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;


public final class CastVideoViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  private final dagger.internal.Provider sharePreferenceServiceProvider;

  public CastVideoViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  /**
   * Each call pulls fresh values from both providers and constructs a new view model; a provider
   * returning the wrong type fails the cast with ClassCastException.
   */
  @Override
  public CastVideoViewModel get() {
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * This overload passes each javax.inject.Provider argument through Providers.asDaggerProvider before storing it.
   */
  public static CastVideoViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(dagger.internal.Providers.asDaggerProvider(connectSDKUseCaseProvider),
        dagger.internal.Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * Stores the providers as given, with no wrapping.
   */
  public static CastVideoViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static CastVideoViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastVideoViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
