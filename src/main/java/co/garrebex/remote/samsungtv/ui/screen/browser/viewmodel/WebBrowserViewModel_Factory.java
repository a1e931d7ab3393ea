/*
 * Supplies WebBrowserViewModel objects through Dagger's Provider interface. create() returns the
 * one shared factory held by InstanceHolder, and each get() call builds a new view model through
 * newInstance(), which takes no dependencies.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel;

import dagger.internal.Provider;

public final class WebBrowserViewModel_Factory implements Provider {
  @Override
  public WebBrowserViewModel get() {
    return newInstance();
  }

  public static WebBrowserViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebBrowserViewModel newInstance() {
    return new WebBrowserViewModel();
  }

  public static final class InstanceHolder {
    static final WebBrowserViewModel_Factory INSTANCE = new WebBrowserViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
