/*
 * Exposes WebBrowserViewModel_HiltModules.KeyModule.provide() through Dagger's Provider interface.
 * create() returns the single InstanceHolder instance, and get() boxes the true that provide()
 * returns.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel;

import dagger.internal.Provider;

public final class WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebBrowserViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first initialized, which Java does on the first
   * create() call, and the same object is then returned on every later call.
   */
  public static final class InstanceHolder {
    static final WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebBrowserViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
