/*
 * Dagger provider for the KeyModule flag: get boxes the result of provide, which forwards to
 * KeyModule.provide and so returns true. create always hands back the one shared instance that
 * InstanceHolder builds when first used.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image;

public final class ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageLocalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only on first access, which makes INSTANCE lazy and
   * created once.
   */
  public static final class InstanceHolder {
    static final ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
