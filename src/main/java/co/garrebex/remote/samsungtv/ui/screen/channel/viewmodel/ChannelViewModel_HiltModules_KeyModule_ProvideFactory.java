/*
 * Supplies KeyModule's result, which is always true, as a Dagger Provider. create always returns
 * the one shared instance.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel;

import dagger.internal.Provider;

public final class ChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChannelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only on its first access, so INSTANCE is built lazily
   * and exactly once, without explicit locking.
   */
  public static final class InstanceHolder {
    static final ChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
