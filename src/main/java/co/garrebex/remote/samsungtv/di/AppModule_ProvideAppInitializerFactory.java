package co.garrebex.remote.samsungtv.di;

import units.UnitsKt;

import binding.InstanceProvider;

import android.content.Context;

import co.garrebex.remote.samsungtv.data.global.AppInitializer;
import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.PremiumGateAction;

import inject.SourceProvider;

/**
 * Supplies AppInitializer through AppModule.INSTANCE from a Context, a StorekitManager and a
 * SharePreferenceService.
 */
public final class AppModule_ProvideAppInitializerFactory implements InstanceProvider<AppInitializer> {
  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<StorekitManager> storekitManagerProvider;

  private final InstanceProvider<SharePreferenceService> sharePreferenceServiceProvider;

  public AppModule_ProvideAppInitializerFactory(InstanceProvider<Context> contextProvider,
      InstanceProvider<StorekitManager> storekitManagerProvider,
      InstanceProvider<SharePreferenceService> sharePreferenceServiceProvider) {
    this.contextProvider = contextProvider;
    this.storekitManagerProvider = storekitManagerProvider;
    this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
  }

  /**
   * Java evaluates arguments left to right, so the context provider runs first, then the
   * StorekitManager provider, then the SharePreferenceService provider. Reordering the arguments
   * changes the order in which upstream providers are invoked.
   */
  @Override
  public AppInitializer get() {
    return provideAppInitializer(contextProvider.get(), storekitManagerProvider.get(), sharePreferenceServiceProvider.get());
  }

  /**
   * Each SourceProvider input is wrapped with PremiumGateAction.asInstanceProvider. The overload
   * below passes InstanceProvider inputs through unchanged.
   */
  public static AppModule_ProvideAppInitializerFactory create(
      SourceProvider<Context> contextProvider, SourceProvider<StorekitManager> storekitManagerProvider,
      SourceProvider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppModule_ProvideAppInitializerFactory(PremiumGateAction.asInstanceProvider(contextProvider),
        PremiumGateAction.asInstanceProvider(storekitManagerProvider),
        PremiumGateAction.asInstanceProvider(sharePreferenceServiceProvider));
  }

  public static AppModule_ProvideAppInitializerFactory create(
      InstanceProvider<Context> contextProvider, InstanceProvider<StorekitManager> storekitManagerProvider,
      InstanceProvider<SharePreferenceService> sharePreferenceServiceProvider) {
    return new AppModule_ProvideAppInitializerFactory(contextProvider, storekitManagerProvider, sharePreferenceServiceProvider);
  }

  /**
   * The result goes through UnitsKt.checkNotNullFromProvides before it is returned, so callers of
   * this static method get the same step as get().
   */
  public static AppInitializer provideAppInitializer(Context context,
      StorekitManager storekitManager, SharePreferenceService sharePreferenceService) {
    AppInitializer appInitializer = AppModule.INSTANCE.provideAppInitializer(context, storekitManager, sharePreferenceService);
    UnitsKt.checkNotNullFromProvides(appInitializer);
    return appInitializer;
  }
}
