/*
 * Provider of the Boolean from KeyModule.provide, kept as one shared instance.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video;

import dagger.internal.Provider;

public final class VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns InstanceHolder.INSTANCE, created when the holder class is first used, so every
    // create call gets the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VideoLocalViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoLocalViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
