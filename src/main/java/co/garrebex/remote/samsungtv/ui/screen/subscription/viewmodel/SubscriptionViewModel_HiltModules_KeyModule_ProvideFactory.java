/*
 * Exposes KeyModule.provide() through a Dagger Provider. create() returns one shared instance held
 * in InstanceHolder, which the JVM builds on first access to that holder class.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel;

import dagger.internal.Provider;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    // Boxes the boolean from provide(), which is true on every call, since KeyModule.provide()
    // returns a constant.
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
