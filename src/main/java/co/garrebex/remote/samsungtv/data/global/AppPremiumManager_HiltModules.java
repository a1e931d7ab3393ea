/*
 * Holds the two Hilt module halves for AppPremiumManager: KeyModule always provides true, and
 * BindsModule exposes AppPremiumManager as a ViewModel binding.
 */
package co.garrebex.remote.samsungtv.data.global;

import androidx.lifecycle.ViewModel;

public final class AppPremiumManager_HiltModules {
  private AppPremiumManager_HiltModules() {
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

    public abstract ViewModel binds(AppPremiumManager vm);
  }
}
