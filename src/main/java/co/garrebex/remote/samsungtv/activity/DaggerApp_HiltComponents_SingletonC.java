/*
 * Builds and wires the app's dependency graph for Hilt, with one singleton component at the root
 * and nested component types for the retained-activity, activity, fragment, view,
 * view-with-fragment, view-model and service scopes. A caller starts at builder(), supplies the
 * ApplicationContextModule and calls build(), then asks the singleton for a retained builder, the
 * retained component for an activity builder, and so on down the tree, with each builder handing
 * its parent components to the child it creates. App-wide objects such as SharePreferenceService,
 * ConnectSDKUseCase and StorekitManager are made once by DoubleCheck-wrapped providers that read
 * the application context on first use. View models are built by an id-switched provider in the
 * view-model component, which reads those shared singletons. The activity component supplies the
 * set of view-model key names, and the view-model component maps the same names to providers.
 */
package co.garrebex.remote.samsungtv.activity;

import dagger.internal.MapBuilder;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;


import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;


import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.samsungtv.connectmanager.ConnectSDKApi;
import co.garrebex.remote.samsungtv.data.global.AppInitializer;
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager;
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager_HiltModules;
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.data.global.AppPremiumManager_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.data.global.StorekitManager;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel_HiltModules;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.data.limit.ad.LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel_HiltModules;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideAppInitializerFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideConnectApiFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideConnectSDKRepositoryFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideStoreKitFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProvideStorekitManagerFactory;
import co.garrebex.remote.samsungtv.di.AppModule_ProviderConnectSDKFactory;
import co.garrebex.remote.samsungtv.di.DataModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceInterface;
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;
import co.garrebex.remote.samsungtv.domain.repository.ConnectSDKRepository;
import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;
import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel;
import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.browser.viewmodel.WebBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.iptv.IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.discover.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.home.HomeViewModel;
import co.garrebex.remote.samsungtv.ui.screen.home.HomeViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel;
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.remote.view.SamSungViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel;
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel_HiltModules;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.verifycode.VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.samsungtv.ui.screen.widget.WidgetNotification;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holder type for the graph, with no state of its own; callers reach everything through the static
 * builder() and the nested component and builder classes.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * The private constructor keeps this class from being instantiated, so builder() is the only
   * entry point.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call, so each builder builds its own separate graph with its own
   * set of singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module for the root component; applicationContextModule must be
   * called before build or build fails.
   */
  public static final class Builder {
    /**
     * Stays null until the setter runs, which is what build checks.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Objects.requireNonNull throws NullPointerException right away on a null module, so a null
     * never reaches build. Calling this twice keeps only the second module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * Returns the root component; every later builder in the graph hangs off the object this
     * returns.
     */
    public App_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule was never called, before any provider is set up.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Each call makes a new SingletonCImpl, so calling build twice on one Builder gives two
      // independent graphs that share no cached instances.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Per-activity component; keeps references to its singleton and retained parents so the builders
   * it hands out can pass them on, and supplies view-model keys and the injection for
   * MainActivity.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference passed to the fragment and view builders so their components can reach back
     * to this activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    /**
     * Only the two parent components are stored here, and the constructor does no setup work of
     * its own.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory-factory on each call from the current key map and a new
     * ViewModelCBuilder tied to this activity's singleton and retained parents, so every view
     * model it creates gets its own ViewModelCImpl, while all of them read the same singletons.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // The capacity of 25 matches the number of entries put below. A new view model needs an
      // entry here and one in getHiltViewModelMap under the same class name, along with a case in
      // ViewModelCImpl.SwitchingProvider.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(25);
      // Each key is a class name string taken from a LazyMapKey holder, and the value comes from
      // that view model's KeyModule. ActionMediaViewModel is the first of 25 entries, and
      // AppPremiumManager is among them as well.
      mapBuilder.put(ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionMediaViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(AppPremiumManager_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppPremiumManager_HiltModules.KeyModule.provide());
      mapBuilder.put(AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastImageOnlineViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastVideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastVideoViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IPTVViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImageLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroSubsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitAdViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitUsageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemoteViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SamSungViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SamSungViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VerifyCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyCodeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VolumeControlViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(WebBrowserViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WebBrowserViewModel_HiltModules.KeyModule.provide());
      // LazyClassKeyMap.of lets callers look up entries by Class while the map itself is keyed by
      // class-name strings, so the keys can be written without loading each view-model class.
      return LazyClassKeyMap.of(mapBuilder.build());
    }

    /**
     * Returns a new builder on each call; the caller must set both the SavedStateHandle and the
     * ViewModelLifecycle before build.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call returns a new FragmentCBuilder carrying this activity component, so fragments of
     * one activity share its parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Like fragmentComponentBuilder, each call returns a new builder, and the resulting view
     * component keeps this activity component as its parent.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Public injection entry required by the parent type; it passes straight to the private helper
     * and drops the returned instance.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    /**
     * Sets MainActivity's SharePreferenceService from the singleton provider. Because that
     * provider is DoubleCheck-wrapped, every activity instance receives the same service object.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectSharePreferenceService(instance, singletonCImpl.provideSharePreferenceProvider.get());
      return instance;
    }
  }

  /**
   * One instance of this component is built for each view-model creation request. It holds 25
   * providers, one per key in getHiltViewModelMap, and every provider reads its dependencies from
   * the shared singleton component.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self-reference handed to every SwitchingProvider created in initialize.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This field and the 24 after it are null until initialize runs, and each one is then set to a
     * SwitchingProvider with its own fixed id.
     */
    private Provider<ActionMediaViewModel> actionMediaViewModelProvider;

    private Provider<AppPremiumManager> appPremiumManagerProvider;

    private Provider<AudioLocalViewModel> audioLocalViewModelProvider;

    private Provider<CastImageOnlineViewModel> castImageOnlineViewModelProvider;

    private Provider<CastVideoViewModel> castVideoViewModelProvider;

    private Provider<CastViewModel> castViewModelProvider;

    private Provider<ChannelViewModel> channelViewModelProvider;

    private Provider<DiscoverViewModel> discoverViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<IPTVViewModel> iPTVViewModelProvider;

    private Provider<ImageLocalViewModel> imageLocalViewModelProvider;

    private Provider<IntroSubsViewModel> introSubsViewModelProvider;

    private Provider<IntroViewModel> introViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LimitAdViewModel> limitAdViewModelProvider;

    private Provider<LimitUsageViewModel> limitUsageViewModelProvider;

    private Provider<RemoteViewModel> remoteViewModelProvider;

    private Provider<SamSungViewModel> samSungViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<VerifyCodeViewModel> verifyCodeViewModelProvider;

    private Provider<VideoLocalViewModel> videoLocalViewModelProvider;

    private Provider<VolumeControlViewModel> volumeControlViewModelProvider;

    private Provider<WebBrowserViewModel> webBrowserViewModelProvider;

    /**
     * The SavedStateHandle and ViewModelLifecycle come from ViewModelCBuilder, which has already
     * checked that both were set.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run inside the constructor, because getHiltViewModelMap reads every provider field
      // and would store nulls if they were still unset.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The ids 0 to 24 given here must match the case labels in SwitchingProvider.get: id 3, for
     * example, reaches case 3 and builds a CastImageOnlineViewModel. These providers are not
     * wrapped in DoubleCheck, so each get builds a fresh object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Id 0 selects the ActionMediaViewModel case; the field's type parameter has to agree with
      // what that case returns, because get casts without checking.
      this.actionMediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      // AppPremiumManager goes through the same view-model path as the others, and its case builds
      // it from the singleton StorekitManager.
      this.appPremiumManagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.audioLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.castImageOnlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.castVideoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.castViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.iPTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.imageLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.introSubsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.introViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.limitAdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.limitUsageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.samSungViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.verifyCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.videoLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.volumeControlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      // Id 24 is the highest; any id above it would hit the default branch and throw an
      // AssertionError.
      this.webBrowserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Maps each view-model class name to the provider that builds it, using the BindsModule key
     * names. These cover the same classes as the KeyModule names in
     * ActivityCImpl.getViewModelKeys, so a class listed there finds its provider here.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Presized for the 25 providers assigned in initialize.
      MapBuilder mapBuilder = MapBuilder.newMapBuilder(25);
      mapBuilder.put(ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, actionMediaViewModelProvider);
      mapBuilder.put(AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, appPremiumManagerProvider);
      mapBuilder.put(AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioLocalViewModelProvider);
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castImageOnlineViewModelProvider);
      mapBuilder.put(CastVideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castVideoViewModelProvider);
      mapBuilder.put(CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castViewModelProvider);
      mapBuilder.put(ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, channelViewModelProvider);
      mapBuilder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider);
      mapBuilder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      mapBuilder.put(IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, iPTVViewModelProvider);
      mapBuilder.put(ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, imageLocalViewModelProvider);
      mapBuilder.put(IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introSubsViewModelProvider);
      mapBuilder.put(IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introViewModelProvider);
      mapBuilder.put(LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, languageViewModelProvider);
      mapBuilder.put(LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitAdViewModelProvider);
      mapBuilder.put(LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitUsageViewModelProvider);
      mapBuilder.put(RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remoteViewModelProvider);
      mapBuilder.put(SamSungViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, samSungViewModelProvider);
      mapBuilder.put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingViewModelProvider);
      mapBuilder.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      mapBuilder.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, subscriptionViewModelProvider);
      mapBuilder.put(VerifyCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, verifyCodeViewModelProvider);
      mapBuilder.put(VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoLocalViewModelProvider);
      mapBuilder.put(VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, volumeControlViewModelProvider);
      mapBuilder.put(WebBrowserViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, webBrowserViewModelProvider);
      // The map holds the provider objects themselves; no view model is built until a lookup calls
      // get on one of them.
      return LazyClassKeyMap.of(mapBuilder.build());
    }

    /**
     * Always empty, so a lookup for an assisted view model finds no entry.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Each instance of this one class serves a single binding, chosen by id, and reads the
     * component references it captured only when get is called.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it selects the case that get runs every time.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast holds only because each id is paired in initialize with a field of the
       * matching type; pairing an id with the wrong field type would fail only where the result is
       * used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ActionMediaViewModel
          // The ConnectSDKUseCase comes from a DoubleCheck-wrapped singleton provider, so every
          // view model that takes it shares one use-case object.
          return (T) new ActionMediaViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 1: // AppPremiumManager
          // StorekitManager is a singleton, so AppPremiumManager, IntroSubsViewModel and
          // SubscriptionViewModel all receive the same instance.
          return (T) new AppPremiumManager(singletonCImpl.provideStorekitManagerProvider.get());

          case 2: // AudioLocalViewModel
          return (T) new AudioLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 3: // CastImageOnlineViewModel
          // Takes two singletons, the shared ConnectSDKUseCase and the shared
          // SharePreferenceService; the first call here may create both if nothing has needed them
          // yet.
          return (T) new CastImageOnlineViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 4: // CastVideoViewModel
          return (T) new CastVideoViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 5: // CastViewModel
          return (T) new CastViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 6: // ChannelViewModel
          return (T) new ChannelViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 7: // DiscoverViewModel
          return (T) new DiscoverViewModel(singletonCImpl.connectSDKUseCaseProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 8: // HomeViewModel
          // Takes only the SharePreferenceService, so building it does not start the ConnectSDK
          // chain.
          return (T) new HomeViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 9: // IPTVViewModel
          return (T) new IPTVViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 10: // ImageLocalViewModel
          return (T) new ImageLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 11: // IntroSubsViewModel
          return (T) new IntroSubsViewModel(singletonCImpl.provideStorekitManagerProvider.get());

          case 12: // IntroViewModel
          // No constructor arguments, so this case reads nothing from the singleton component.
          return (T) new IntroViewModel();

          case 13: // LanguageViewModel
          return (T) new LanguageViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 14: // LimitAdViewModel
          return (T) new LimitAdViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 15: // LimitUsageViewModel
          return (T) new LimitUsageViewModel(singletonCImpl.provideSharePreferenceProvider.get());

          case 16: // RemoteViewModel
          return (T) new RemoteViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 17: // SamSungViewModel
          return (T) new SamSungViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 18: // SettingViewModel
          return (T) new SettingViewModel();

          case 19: // SplashViewModel
          // Takes provideSharePreferenceProvider2, the SharePreferenceInterface binding from
          // DataModule, and not the SharePreferenceService used by the other cases; the two are
          // separate singletons. The AppInitializer it also receives pulls StorekitManager and
          // SharePreferenceService.
          return (T) new SplashViewModel(singletonCImpl.provideSharePreferenceProvider2.get(), singletonCImpl.provideAppInitializerProvider.get());

          case 20: // SubscriptionViewModel
          // Takes the shared StorekitManager and the shared SharePreferenceService, the same
          // objects the other cases receive.
          return (T) new SubscriptionViewModel(singletonCImpl.provideStorekitManagerProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());

          case 21: // VerifyCodeViewModel
          return (T) new VerifyCodeViewModel();

          case 22: // VideoLocalViewModel
          return (T) new VideoLocalViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 23: // VolumeControlViewModel
          return (T) new VolumeControlViewModel(singletonCImpl.connectSDKUseCaseProvider.get());

          case 24: // WebBrowserViewModel
          // Takes no arguments, like IntroViewModel, SettingViewModel and VerifyCodeViewModel.
          return (T) new WebBrowserViewModel();

          // Reached only by an id outside 0 to 24; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained component; a SavedStateHandleHolder must be set before build.
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected with a NullPointerException here; calling again replaces the earlier
      // holder.
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws if savedStateHandleHolder was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build makes a new retained component with its own cached lifecycle.
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for the service component; the Service must be set before build.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null immediately; a second call replaces the earlier Service.
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws if service was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-scoped component. Apart from this self-reference it keeps only the singleton parent,
   * and it provides no bindings of its own.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * The body is empty, so calling this leaves the WidgetNotification as it was.
     */
    @Override
    public void injectWidgetNotification(WidgetNotification widgetNotification) {
    }
  }

  /**
   * Builder for views hosted in a fragment; it carries all four parent components and needs the
   * View before build.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected immediately, and the last View set wins.
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws if view was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached straight to an activity. It carries the singleton, retained and
   * activity parents but no fragment, and it needs the View before build.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected immediately, and the last View set wins.
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Throws if view was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Collects the two per-creation inputs a view-model component needs. Both setters must be
   * called, in either order, before build.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected with a NullPointerException, and a later call replaces the earlier
      // handle.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected here as well, and a later call overwrites the earlier lifecycle.
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Both requirements are checked in turn, so a builder missing both fails on the
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Every build makes a new ViewModelCImpl, with 25 new providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View component that keeps references to its three parents and provides no bindings of its own.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component kept for the retained lifetime of an activity. Its activity builders all share this
   * object, and its lifecycle object is cached for as long as the component lives.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference passed to activity builders and to this component's SwitchingProvider.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set in initialize; getActivityRetainedLifecycle reads it, so it has to be assigned before
     * any caller asks for the lifecycle.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs in the constructor so the lifecycle provider exists before the component is handed
      // out.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck keeps one RetainedLifecycleImpl per retained component. Repeated calls
      // to getActivityRetainedLifecycle therefore return the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call gives a new ActivityCBuilder bound to this retained component, so activity
     * components built across recreations share one retained parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Goes through the DoubleCheck provider, so the first call creates the RetainedLifecycleImpl
     * and later calls return that same object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Id-switched provider with a single binding at id 0.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ActivityRetainedLifecycle
          // A new RetainedLifecycleImpl on each call to get; only the DoubleCheck wrapper in
          // initialize makes it one per component.
          return (T) new RetainedLifecycleImpl();

          // Any id other than 0 throws an AssertionError that carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for fragment components; it carries the singleton, retained and activity parents and
   * needs the Fragment before build.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected immediately, and the last Fragment set is the one used.
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws if fragment was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for a view inside a fragment; it keeps references to all four parents and provides
   * no bindings of its own.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for activity components; it carries the singleton and retained parents and needs the
   * Activity before build.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected immediately, and a later call replaces the Activity.
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws if activity was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Fragment component that keeps its three parents and sends view-model creation back to its
   * activity component.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Fragments reuse their activity's factory, so they see the same 25 keys, and their view
     * models are built with the activity's retained component as the parent.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Returns a new builder on each call, passing this fragment component as the fourth parent of
     * the view components it builds.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Root component holding every app-wide binding. All ten providers are DoubleCheck-wrapped, so
   * each object is built at most once per graph, and only when something first asks for it.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Source of the application Context; cases 0, 5, 7, 8 and 9 of SwitchingProvider read it on
     * first use.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to the SwitchingProviders and to the child builders.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Field names and ids differ in order, so always use the id set in initialize: this field
     * takes id 0.
     */
    private Provider<SharePreferenceService> provideSharePreferenceProvider;

    private Provider<ConnectSDK> providerConnectSDKProvider;

    private Provider<ConnectSDKApi> provideConnectApiProvider;

    private Provider<ConnectSDKRepositoryImp> connectSDKRepositoryImpProvider;

    private Provider<ConnectSDKRepository> provideConnectSDKRepositoryProvider;

    private Provider<ConnectSDKUseCase> connectSDKUseCaseProvider;

    private Provider<StorekitManager> provideStorekitManagerProvider;

    private Provider<MLStoreKit> provideStoreKitProvider;

    /**
     * A second SharePreference binding, id 8, of type SharePreferenceInterface from DataModule,
     * kept apart from provideSharePreferenceProvider; the two cache separate objects.
     */
    private Provider<SharePreferenceInterface> provideSharePreferenceProvider2;

    private Provider<AppInitializer> provideAppInitializerProvider;

    /**
     * The module has to be stored before initialize, because the providers read it through this
     * field when they are first called.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Each provider reads other provider fields only inside get, so assignment order here does not
     * matter as long as all ten are set before the first get. For example, the first get on
     * connectSDKUseCaseProvider (id 1) pulls ids 2, 3, 4 and 5 in turn and ends at the Context.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck caches the first result and returns it on every later get, with locking so
      // that concurrent first calls still produce one instance.
      this.provideSharePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<SharePreferenceService>(singletonCImpl, 0));
      this.providerConnectSDKProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDK>(singletonCImpl, 5));
      this.provideConnectApiProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKApi>(singletonCImpl, 4));
      this.connectSDKRepositoryImpProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepositoryImp>(singletonCImpl, 3));
      this.provideConnectSDKRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepository>(singletonCImpl, 2));
      this.connectSDKUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKUseCase>(singletonCImpl, 1));
      this.provideStoreKitProvider = DoubleCheck.provider(new SwitchingProvider<MLStoreKit>(singletonCImpl, 7));
      // StorekitManager (id 6) depends on id 0 and id 7, so its first get may also create
      // SharePreferenceService and MLStoreKit.
      this.provideStorekitManagerProvider = DoubleCheck.provider(new SwitchingProvider<StorekitManager>(singletonCImpl, 6));
      this.provideSharePreferenceProvider2 = DoubleCheck.provider(new SwitchingProvider<SharePreferenceInterface>(singletonCImpl, 8));
      // AppInitializer (id 9) is the deepest chain outside ConnectSDK, since it needs the Context,
      // StorekitManager and SharePreferenceService.
      this.provideAppInitializerProvider = DoubleCheck.provider(new SwitchingProvider<AppInitializer>(singletonCImpl, 9));
    }

    /**
     * Always empty, so this graph contributes no flags to that set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * The body is empty, so calling this leaves the App instance as it was.
     */
    @Override
    public void injectApp(App app) {
    }

    /**
     * Each call returns a new builder; every retained component it builds shares this singleton
     * parent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call returns a new ServiceCBuilder tied to this singleton component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Id-switched provider for the ten singleton bindings; the DoubleCheck wrapper, not this
     * class, is what caches the results.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases are matched by the id given in initialize, such as 0 for SharePreferenceService
        // and 9 for AppInitializer.
        switch (id) {
          case 0: { // SharePreferenceService
            // Reads the Context from the stored module; checkNotNullFromProvides throws a
            // NullPointerException if it comes back null, so the factory never receives null.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) AppModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          case 1: // ConnectSDKUseCase
          // The use case wraps the shared ConnectSDKRepository, so every view model that takes the
          // use case reaches one repository.
          return (T) new ConnectSDKUseCase(singletonCImpl.provideConnectSDKRepositoryProvider.get());

          case 2: // ConnectSDKRepository
          // The interface binding is built from the concrete repository (id 3), which is cached on
          // its own, so both types resolve to objects backed by the same ConnectSDKRepositoryImp.
          return (T) AppModule_ProvideConnectSDKRepositoryFactory.provideConnectSDKRepository(singletonCImpl.connectSDKRepositoryImpProvider.get());

          case 3: // ConnectSDKRepositoryImp
          // The repository wraps the ConnectSDKApi from id 4.
          return (T) new ConnectSDKRepositoryImp(singletonCImpl.provideConnectApiProvider.get());

          case 4: // ConnectSDKApi
          // Builds the ConnectSDKApi from the ConnectSDK singleton at id 5, which sits at the
          // bottom of the connect chain.
          return (T) AppModule_ProvideConnectApiFactory.provideConnectApi(singletonCImpl.providerConnectSDKProvider.get());

          case 5: { // ConnectSDK
            // The same Context check as case 0 runs before ConnectSDK is created.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) AppModule_ProviderConnectSDKFactory.providerConnectSDK(context);
          }

          case 6: // StorekitManager
          // Needs both the shared SharePreferenceService and the MLStoreKit from id 7, so
          // requesting it first may create both.
          return (T) AppModule_ProvideStorekitManagerFactory.provideStorekitManager(singletonCImpl.provideSharePreferenceProvider.get(), singletonCImpl.provideStoreKitProvider.get());

          case 7: { // MLStoreKit
            // The Context is checked against null before MLStoreKit is created.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) AppModule_ProvideStoreKitFactory.provideStoreKit(context);
          }

          case 8: { // SharePreferenceInterface
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Builds the SharePreferenceInterface binding through DataModule's factory, not
            // AppModule's.
            return (T) DataModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          case 9: { // AppInitializer
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Takes the Context together with the cached StorekitManager and
            // SharePreferenceService, so building it may create ids 6, 7 and 0 first.
            return (T) AppModule_ProvideAppInitializerFactory.provideAppInitializer(context, singletonCImpl.provideStorekitManagerProvider.get(), singletonCImpl.provideSharePreferenceProvider.get());
          }

          // Any id outside 0 to 9 throws an AssertionError that carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
