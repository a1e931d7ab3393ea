/*
 * Groups two Hilt module declarations for DiscoverViewModel. BindsModule declares an abstract
 * binds from DiscoverViewModel to ViewModel, and KeyModule's provide always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover;

import androidx.lifecycle.ViewModel;

public final class DiscoverViewModel_HiltModules {
  private DiscoverViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DiscoverViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
