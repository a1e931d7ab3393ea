package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import yc.a_2;

/**
 * Builds CastVideoViewModel from two held dependencies. It keeps no instance, so every get() call
 * returns a new view model.
 */
public final class CastVideoViewModel_Factory implements ac.c_2 {
  private final ac.c_2 connectSDKUseCaseProvider;

  private final ac.c_2 sharePreferenceServiceProvider;

  public CastVideoViewModel_Factory(ac.c_2 connectSDKUseCaseProvider,
      ac.c_2 sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastVideoViewModel get() {
    // Both held values are read on every call and then cast. A value of another type fails here
    // with ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * This overload passes each a_2 argument through h_2.f before storing it.
   */
  public static CastVideoViewModel_Factory create(a_2 connectSDKUseCaseProvider,
      a_2 sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(com.facebook.appevents.h_2.f(connectSDKUseCaseProvider),
        com.facebook.appevents.h_2.f(sharePreferenceServiceProvider));
  }

  /**
   * This overload takes values that already have the held type and stores them unchanged.
   */
  public static CastVideoViewModel_Factory create(
      ac.c_2 connectSDKUseCaseProvider,
      ac.c_2 sharePreferenceServiceProvider) {
    return new CastVideoViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  public static CastVideoViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastVideoViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
