package co.garrebex.remote.samsungtv.data.limit.usage;

import ac.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

import yc.InjectProvider;

/**
 * Supplies LimitUsageViewModel from a SharePreferenceService provider.
 */
public final class LimitUsageViewModel_Factory implements Provider<LimitUsageViewModel> {
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitUsageViewModel_Factory(Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitUsageViewModel get() {
    // A new LimitUsageViewModel is built on every call; nothing is cached here.
    return newInstance(localStorageProvider.get());
  }

  /**
   * InjectProvider overload; the argument goes through h_2.f first.
   */
  public static LimitUsageViewModel_Factory create(InjectProvider localStorageProvider) {
    return new LimitUsageViewModel_Factory(h_2.f(localStorageProvider));
  }

  public static LimitUsageViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitUsageViewModel_Factory(localStorageProvider);
  }

  public static LimitUsageViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitUsageViewModel(localStorage);
  }
}
