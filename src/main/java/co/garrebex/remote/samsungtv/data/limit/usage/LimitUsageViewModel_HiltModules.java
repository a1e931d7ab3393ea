/*
 * Pairs the Hilt modules for LimitUsageViewModel: KeyModule.provide always returns true, while
 * BindsModule declares LimitUsageViewModel as a ViewModel binding.
 */
package co.garrebex.remote.samsungtv.data.limit.usage;

import androidx.lifecycle.ViewModel;

public final class LimitUsageViewModel_HiltModules {
  private LimitUsageViewModel_HiltModules() {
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

    public abstract ViewModel binds(LimitUsageViewModel vm);
  }
}
