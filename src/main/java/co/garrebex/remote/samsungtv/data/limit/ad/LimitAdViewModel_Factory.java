package co.garrebex.remote.samsungtv.data.limit.ad;

import ac.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

import yc.InjectProvider;

/**
 * Supplies LimitAdViewModel from a SharePreferenceService provider.
 */
public final class LimitAdViewModel_Factory implements Provider<LimitAdViewModel> {
  private final Provider<SharePreferenceService> localStorageProvider;

  public LimitAdViewModel_Factory(Provider<SharePreferenceService> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LimitAdViewModel get() {
    // A new LimitAdViewModel is built on every call; nothing is cached here.
    return newInstance(localStorageProvider.get());
  }

  /**
   * InjectProvider overload; the argument goes through h_2.f first.
   */
  public static LimitAdViewModel_Factory create(InjectProvider localStorageProvider) {
    return new LimitAdViewModel_Factory(h_2.f(localStorageProvider));
  }

  public static LimitAdViewModel_Factory create(
      Provider<SharePreferenceService> localStorageProvider) {
    return new LimitAdViewModel_Factory(localStorageProvider);
  }

  public static LimitAdViewModel newInstance(SharePreferenceService localStorage) {
    return new LimitAdViewModel(localStorage);
  }
}
