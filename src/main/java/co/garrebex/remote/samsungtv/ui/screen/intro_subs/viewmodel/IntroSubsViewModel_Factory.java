/*
 * Supplies IntroSubsViewModel instances to Dagger. Each get() pulls a StorekitManager from the
 * held provider and hands it to newInstance, which runs the constructor.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.data.global.StorekitManager;

import dagger.internal.Providers;


public final class IntroSubsViewModel_Factory implements Provider {
  private final Provider storekitManagerProvider;

  public IntroSubsViewModel_Factory(Provider storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public IntroSubsViewModel get() {
    // A new view model is built on every call. The cast throws ClassCastException if the provider
    // yields anything other than a StorekitManager.
    return newInstance((StorekitManager) storekitManagerProvider.get());
  }

  public static IntroSubsViewModel_Factory create(
      Provider storekitManagerProvider) {
    return new IntroSubsViewModel_Factory(storekitManagerProvider);
  }

  public static IntroSubsViewModel_Factory create(
      javax.inject.Provider storekitManagerProvider) {
    // A javax.inject provider is adapted to Dagger's Provider type, so both create overloads reach
    // the same constructor.
    return new IntroSubsViewModel_Factory(Providers.asDaggerProvider(storekitManagerProvider));
  }

  public static IntroSubsViewModel newInstance(StorekitManager storekitManager) {
    return new IntroSubsViewModel(storekitManager);
  }
}
