/*
 * Groups two Hilt modules for ActionMediaViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule's provide always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

import androidx.lifecycle.ViewModel;

public final class ActionMediaViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder from being instantiated.
   */
  private ActionMediaViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ActionMediaViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
