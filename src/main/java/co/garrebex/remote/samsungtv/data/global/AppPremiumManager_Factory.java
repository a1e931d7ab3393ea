package co.garrebex.remote.samsungtv.data.global;

import ac.Provider;

import com.facebook.appevents.h_2;

import yc.InjectProvider;

/**
 * Supplies AppPremiumManager backed by a StorekitManager.
 */
public final class AppPremiumManager_Factory implements Provider<AppPremiumManager> {
  private final Provider<StorekitManager> storekitManagerProvider;

  public AppPremiumManager_Factory(Provider<StorekitManager> storekitManagerProvider) {
    this.storekitManagerProvider = storekitManagerProvider;
  }

  @Override
  public AppPremiumManager get() {
    // Builds a new AppPremiumManager per call from whatever StorekitManager the provider returns.
    return newInstance(storekitManagerProvider.get());
  }

  /**
   * InjectProvider overload; the argument goes through h_2.f first.
   */
  public static AppPremiumManager_Factory create(InjectProvider storekitManagerProvider) {
    return new AppPremiumManager_Factory(h_2.f(storekitManagerProvider));
  }

  public static AppPremiumManager_Factory create(
      Provider<StorekitManager> storekitManagerProvider) {
    return new AppPremiumManager_Factory(storekitManagerProvider);
  }

  public static AppPremiumManager newInstance(StorekitManager storekitManager) {
    return new AppPremiumManager(storekitManager);
  }
}
