/*
 * Dagger provider for the KeyModule flag: get boxes the result of provide, which forwards to
 * KeyModule.provide and so returns true. create always hands back the one shared instance that
 * InstanceHolder builds when first used.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction;

public final class ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ActionMediaViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this nested class only on first access, which makes INSTANCE lazy and
   * created once.
   */
  public static final class InstanceHolder {
    static final ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ActionMediaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
