/*
 * Holds the Hilt modules for the volume control view model: BindsModule maps it to ViewModel, and
 * KeyModule.provide always answers true.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume;

import androidx.lifecycle.ViewModel;

public final class VolumeControlViewModel_HiltModules {
  private VolumeControlViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VolumeControlViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
