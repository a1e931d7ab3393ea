/*
 * Nests an abstract binds returning ViewModel and a provide that always returns true; all three
 * constructors are private, blocking outside instantiation.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

import androidx.lifecycle.ViewModel;

public final class CastImageOnlineViewModel_HiltModules {
  private CastImageOnlineViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastImageOnlineViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
