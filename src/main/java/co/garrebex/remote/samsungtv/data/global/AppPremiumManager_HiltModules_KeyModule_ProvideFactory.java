/*
 * Exposes the AppPremiumManager KeyModule value as a Dagger Provider of Boolean; get boxes the
 * true returned by KeyModule.provide.
 */
package co.garrebex.remote.samsungtv.data.global;

import dagger.internal.Provider;

@SuppressWarnings("deprecation")
public final class AppPremiumManager_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  @SuppressWarnings("unchecked")
  public static boolean provide() {
    return AppPremiumManager_HiltModules.KeyModule.provide();
  }

  public static AppPremiumManager_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * This is a lazy holder: the single INSTANCE is created when create first touches this class,
   * and every create call returns that same object.
   */
  public static final class InstanceHolder {
    static final AppPremiumManager_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppPremiumManager_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
