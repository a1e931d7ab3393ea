/*
 * Holds the Hilt modules for the video view model: BindsModule maps it to ViewModel, and
 * KeyModule.provide always answers true.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import androidx.lifecycle.ViewModel;

public final class VideoLocalViewModel_HiltModules {
  private VideoLocalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VideoLocalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
