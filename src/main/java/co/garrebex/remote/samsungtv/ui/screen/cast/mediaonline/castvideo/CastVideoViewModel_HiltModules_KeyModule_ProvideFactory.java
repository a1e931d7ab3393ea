/*
 * Wraps KeyModule's constant true as a provider; create returns one shared instance, built when
 * InstanceHolder is first loaded.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo;

public final class CastVideoViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CastVideoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CastVideoViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CastVideoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastVideoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
