package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel;

import ac.c_2;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;

import com.facebook.appevents.h_2;

import yc.a_2;

/**
 * Builds IntroSubsViewModel from a StorekitManager provider. Each get() call creates a new view
 * model.
 */
public final class IntroSubsViewModel_Factory implements c_2 {
  private final c_2 storekitManagerProvider;

  public IntroSubsViewModel_Factory(c_2 storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public IntroSubsViewModel get() {
    // Throws ClassCastException if the provider yields anything other than a StorekitManager.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  public static IntroSubsViewModel_Factory create(
      c_2 storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(storekitManagerProvider);
  }

  public static IntroSubsViewModel_Factory create(
      a_2 storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(h_2.f(storekitManagerProvider));
  }

  public static IntroSubsViewModel newInstance(StorekitManager storekitManager) {
    return new IntroSubsViewModel(storekitManager);
  }
}
