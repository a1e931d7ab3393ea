/*
 * Pairs the Hilt modules for LimitAdViewModel: KeyModule.provide always returns true, while
 * BindsModule declares LimitAdViewModel as a ViewModel binding.
 */
package co.garrebex.remote.samsungtv.data.limit.ad;

import androidx.lifecycle.ViewModel;

public final class LimitAdViewModel_HiltModules {
  private LimitAdViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LimitAdViewModel vm);
  }
}
