package co.garrebex.remote.samsungtv.ui.screen.cast.iptv;

import ac.c_2;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import yc.a_2;

/**
 * Each get() builds a new IPTVViewModel, reading connectSDKUseCaseProvider.get() every time.
 */
public final class IPTVViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public IPTVViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public IPTVViewModel get() {
    // Throws ClassCastException if the stored source yields anything other than a
    // ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static IPTVViewModel_Factory create(a_2 connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(com.facebook.appevents.h_2.f(connectSDKUseCaseProvider));
  }

  public static IPTVViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new IPTVViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static IPTVViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new IPTVViewModel(connectSDKUseCase);
  }
}
