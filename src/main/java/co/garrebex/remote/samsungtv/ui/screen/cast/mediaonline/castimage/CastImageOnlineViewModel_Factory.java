/*
 * Supplies CastImageOnlineViewModel instances by pulling a ConnectSDKUseCase and a
 * SharePreferenceService from two stored providers and passing them to the view model constructor.
 * The static create overloads build a factory from either javax.inject or dagger.internal
 * providers, and newInstance is the one place in this class that calls the constructor, so get and
 * any direct caller build the view model the same way.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

public final class CastImageOnlineViewModel_Factory implements dagger.internal.Provider {
  private final dagger.internal.Provider connectSDKUseCaseProvider;

  private final dagger.internal.Provider sharePreferenceServiceProvider;

  public CastImageOnlineViewModel_Factory(dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  /**
   * Each call asks both providers anew and builds a fresh view model; the raw providers are cast,
   * so a provider yielding the wrong type throws ClassCastException here rather than at
   * construction.
   */
  @Override
  public CastImageOnlineViewModel get() {
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * This overload takes javax.inject.Provider arguments and passes each through Providers.asDaggerProvider first, so both end up in
   * the dagger.internal.Provider form the constructor needs.
   */
  public static CastImageOnlineViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider,
      javax.inject.Provider sharePreferenceServiceProvider) {
    return new CastImageOnlineViewModel_Factory(dagger.internal.Providers.asDaggerProvider(connectSDKUseCaseProvider),
        dagger.internal.Providers.asDaggerProvider(sharePreferenceServiceProvider));
  }

  /**
   * Stores the given providers as they are, with no wrapping.
   */
  public static CastImageOnlineViewModel_Factory create(
      dagger.internal.Provider connectSDKUseCaseProvider,
      dagger.internal.Provider sharePreferenceServiceProvider) {
    return new CastImageOnlineViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static CastImageOnlineViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastImageOnlineViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
