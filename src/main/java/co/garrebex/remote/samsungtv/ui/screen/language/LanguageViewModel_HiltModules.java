/*
 * Declares the Hilt modules for LanguageViewModel: BindsModule binds the concrete class as a
 * ViewModel, and KeyModule's provide() always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.language;

import androidx.lifecycle.ViewModel;

public final class LanguageViewModel_HiltModules {
  private LanguageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LanguageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
