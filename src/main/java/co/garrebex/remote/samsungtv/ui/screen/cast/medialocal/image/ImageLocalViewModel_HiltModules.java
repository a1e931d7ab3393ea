/*
 * Groups two Hilt modules for ImageLocalViewModel: BindsModule maps it to the ViewModel type, and
 * KeyModule's provide always returns true.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

import androidx.lifecycle.ViewModel;

public final class ImageLocalViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder from being instantiated.
   */
  private ImageLocalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ImageLocalViewModel viewModel);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
