package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

/**
 * Builds CastImageOnlineViewModel from two held dependencies. It keeps no instance, so every get()
 * call returns a new view model.
 */
public final class CastImageOnlineViewModel_Factory implements ac.c_2 {
  private final ac.c_2 connectSDKUseCaseProvider;

  private final ac.c_2 sharePreferenceServiceProvider;

  public CastImageOnlineViewModel_Factory(ac.c_2 connectSDKUseCaseProvider,
      ac.c_2 sharePreferenceServiceProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  @Override
  public CastImageOnlineViewModel get() {
    // Both held values are read on every call and then cast. A value of another type fails here
    // with ClassCastException.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get(),
        (SharePreferenceService) sharePreferenceServiceProvider.get());
  }

  /**
   * This overload takes yc.a_2 arguments and passes each through h_2.f first, so both end up in
   * the ac.c_2 form the constructor needs.
   */
  public static CastImageOnlineViewModel_Factory create(yc.a_2 connectSDKUseCaseProvider,
      yc.a_2 sharePreferenceServiceProvider) {
    return new CastImageOnlineViewModel_Factory(com.facebook.appevents.h_2.f(connectSDKUseCaseProvider),
        com.facebook.appevents.h_2.f(sharePreferenceServiceProvider));
  }

  /**
   * This overload takes values that already have the held type and stores them unchanged.
   */
  public static CastImageOnlineViewModel_Factory create(
      ac.c_2 connectSDKUseCaseProvider,
      ac.c_2 sharePreferenceServiceProvider) {
    return new CastImageOnlineViewModel_Factory(connectSDKUseCaseProvider, sharePreferenceServiceProvider);
  }

  /**
   * Builds the view model directly, with no held dependency values.
   */
  public static CastImageOnlineViewModel newInstance(ConnectSDKUseCase connectSDKUseCase,
      SharePreferenceService sharePreferenceService) {
    return new CastImageOnlineViewModel(connectSDKUseCase, sharePreferenceService);
  }
}
