package co.garrebex.remote.samsungtv.di.service;

import dagger.internal.Provider;

import android.content.Context;

import dagger.internal.Providers;

/**
 * Factory for SharePreferenceService. Each get() builds a new instance from the current Context,
 * and nothing is cached here.
 */
public final class SharePreferenceService_Factory implements Provider {
  private final Provider contextProvider;

  public SharePreferenceService_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceService get() {
    return newInstance((Context) contextProvider.get());
  }

  /**
   * Overload for javax.inject.Provider. The argument goes through Providers.asDaggerProvider before it is stored, while the
   * other overload stores its argument as given.
   */
  public static SharePreferenceService_Factory create(javax.inject.Provider contextProvider) {
    return new SharePreferenceService_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static SharePreferenceService_Factory create(Provider contextProvider) {
    return new SharePreferenceService_Factory(contextProvider);
  }

  public static SharePreferenceService newInstance(Context context) {
    return new SharePreferenceService(context);
  }
}
