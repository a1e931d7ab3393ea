/*
 * Holds two nested classes for CastVideoViewModel, an abstract binds whose return type is
 * ViewModel and a provide that always returns true; all constructors are private.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

import androidx.lifecycle.ViewModel;

public final class CastVideoViewModel_HiltModules {
  private CastVideoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastVideoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
