package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import ac.c_2;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import com.facebook.appevents.h_2;

import yc.a_2;

/**
 * Builds SamSungViewModel from a ConnectSDKUseCase provider. Each get() call creates a new view
 * model.
 */
public final class SamSungViewModel_Factory implements c_2 {
  private final c_2 connectSDKUseCaseProvider;

  public SamSungViewModel_Factory(c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public SamSungViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a ConnectSDKUseCase.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  public static SamSungViewModel_Factory create(
      c_2 connectSDKUseCaseProvider) {
    return new SamSungViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static SamSungViewModel_Factory create(
      a_2 connectSDKUseCaseProvider) {
    return new SamSungViewModel_Factory(h_2.f(connectSDKUseCaseProvider));
  }

  public static SamSungViewModel newInstance(ConnectSDKUseCase csdkuc) {
    return new SamSungViewModel(csdkuc);
  }
}
