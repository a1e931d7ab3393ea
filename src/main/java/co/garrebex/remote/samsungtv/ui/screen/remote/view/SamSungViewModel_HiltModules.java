/*
 * Declares the Hilt modules for SamSungViewModel: BindsModule binds the concrete class as a
 * ViewModel, and KeyModule.provide() always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import androidx.lifecycle.ViewModel;

public final class SamSungViewModel_HiltModules {
  private SamSungViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SamSungViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
