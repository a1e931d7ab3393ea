/*
 * Groups two nested module holders for VerifyCodeViewModel. BindsModule declares an abstract
 * binding from the view model to ViewModel, and KeyModule's provide() returns true. The outer
 * class and both holders have private constructors, so none of them is instantiated directly.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyCodeViewModel_HiltModules {
  private VerifyCodeViewModel_HiltModules() {
  }

  @SuppressWarnings("deprecation")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(VerifyCodeViewModel vm);
  }

  @SuppressWarnings("deprecation")
  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
