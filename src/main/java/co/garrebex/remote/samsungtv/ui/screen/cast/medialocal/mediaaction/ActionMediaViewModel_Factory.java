package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import com.facebook.appevents.h_2;

/**
 * Builds a new ActionMediaViewModel on every get(). Nothing is cached, so each call asks the
 * provider again.
 */
public final class ActionMediaViewModel_Factory implements ac.c_2 {
  private final ac.c_2 connectSDKUseCaseProvider;

  public ActionMediaViewModel_Factory(ac.c_2 connectSDKUseCaseProvider) {
    this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
  }

  @Override
  public ActionMediaViewModel get() {
    // The provider must yield a ConnectSDKUseCase, or this throws a ClassCastException at get()
    // time.
    return newInstance((ConnectSDKUseCase) connectSDKUseCaseProvider.get());
  }

  // Adapts the given provider before wrapping it in a factory.
  public static ActionMediaViewModel_Factory create(yc.a_2 connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(h_2.f(connectSDKUseCaseProvider));
  }

  public static ActionMediaViewModel_Factory create(
      ac.c_2 connectSDKUseCaseProvider) {
    return new ActionMediaViewModel_Factory(connectSDKUseCaseProvider);
  }

  public static ActionMediaViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
    return new ActionMediaViewModel(connectSDKUseCase);
  }
}
