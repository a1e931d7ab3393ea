/*
 * Exposes SamSungViewModel's KeyModule flag through a provider. get() boxes provide(), which
 * delegates to KeyModule.provide() and so always yields true.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view;

import dagger.internal.Provider;

public final class SamSungViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SamSungViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SamSungViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds a single shared instance, built when this holder is first loaded, and create() always
   * returns it.
   */
  public static final class InstanceHolder {
    static final SamSungViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SamSungViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
