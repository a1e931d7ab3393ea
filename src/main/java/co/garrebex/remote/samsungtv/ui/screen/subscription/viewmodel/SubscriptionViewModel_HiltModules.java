/*
 * Groups two Hilt module shapes for SubscriptionViewModel: BindsModule binds the view model to the
 * ViewModel type, and KeyModule supplies a constant boolean.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true on every call; ProvideFactory forwards this value.
     */
    public static boolean provide() {
      return true;
    }
  }
}
