/*
 * Groups two Hilt module shapes for SplashViewModel: BindsModule binds the view model to the
 * ViewModel type, and KeyModule supplies a constant boolean.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SplashViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true on every call, with no input or state involved.
     */
    public static boolean provide() {
      return true;
    }
  }
}
