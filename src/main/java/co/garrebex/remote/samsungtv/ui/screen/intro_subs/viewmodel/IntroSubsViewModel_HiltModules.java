/*
 * Declares the Hilt module pair for IntroSubsViewModel: BindsModule binds the concrete class as a
 * ViewModel, and KeyModule's provide() always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IntroSubsViewModel_HiltModules {
  private IntroSubsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(IntroSubsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
