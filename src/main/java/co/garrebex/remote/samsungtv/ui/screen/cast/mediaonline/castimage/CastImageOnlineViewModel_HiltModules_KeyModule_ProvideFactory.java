/*
 * Exposes the constant true from KeyModule as a provider; create always hands back one shared
 * instance, created when InstanceHolder is first loaded.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage;

public final class CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CastImageOnlineViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CastImageOnlineViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
