/*
 * Exposes KeyModule.provide() as a dagger Provider. get() returns the boxed result, provide()
 * forwards to the module, and create() hands out the single instance held by InstanceHolder.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  // The primitive true is autoboxed here, and boxing a boolean always yields the cached
  // Boolean.TRUE, so every caller receives the same object.
  @Override
  public Boolean get() {
    return provide();
  }

  public static VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return VerifyCodeViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VerifyCodeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
