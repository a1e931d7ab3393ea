/*
 * Supplies VerifyCodeViewModel instances through dagger's Provider. get() delegates to
 * newInstance(), which calls the no-argument constructor, so each call yields a new view model,
 * while create() always returns the same factory object.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode;

import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyCodeViewModel_Factory implements Provider {
  @Override
  public VerifyCodeViewModel get() {
    return newInstance();
  }

  public static VerifyCodeViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyCodeViewModel newInstance() {
    return new VerifyCodeViewModel();
  }

  // The holder defers building the single factory until create() first reads INSTANCE, and class
  // initialization guarantees that this happens only once.
  public static final class InstanceHolder {
    static final VerifyCodeViewModel_Factory INSTANCE = new VerifyCodeViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
