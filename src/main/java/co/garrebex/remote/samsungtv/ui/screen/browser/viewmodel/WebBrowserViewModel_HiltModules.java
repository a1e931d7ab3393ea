/*
 * Holds two nested classes for WebBrowserViewModel: KeyModule, whose provide() always returns
 * true, and BindsModule, whose abstract binds() exposes the view model as a ViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel;

import androidx.lifecycle.ViewModel;

public final class WebBrowserViewModel_HiltModules {
  private WebBrowserViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebBrowserViewModel vm);
  }
}
