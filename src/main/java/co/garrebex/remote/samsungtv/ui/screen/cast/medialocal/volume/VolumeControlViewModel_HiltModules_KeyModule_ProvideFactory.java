/*
 * Provider of the Boolean from KeyModule.provide, kept as one shared instance.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume;

import dagger.internal.Provider;

public final class VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns InstanceHolder.INSTANCE, created when the holder class is first used, so every
    // create call gets the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VolumeControlViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VolumeControlViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
