/*
 * Dagger factory that builds HomeViewModel from a provider of SharePreferenceService. get asks the
 * stored provider for a value on every call and passes it to newInstance, so each get yields a new
 * HomeViewModel.
 */
package co.garrebex.remote.samsungtv.ui.screen.home;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;

public final class HomeViewModel_Factory implements Provider {
    private final Provider sharePreferenceServiceProvider;

    public HomeViewModel_Factory(Provider provider) {
        this.sharePreferenceServiceProvider = provider;
    }

    /**
     * The javax.inject.Provider provider is passed through Providers.asDaggerProvider before being stored, while the Provider overload
     * stores its argument as it is.
     */
    public static HomeViewModel_Factory create(javax.inject.Provider provider) {
        return new HomeViewModel_Factory(Providers.asDaggerProvider(provider));
    }

    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override
    public HomeViewModel get() {
        // The value from the provider is cast, so a provider that yields another type throws
        // ClassCastException here.
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }

    /**
     * Which create overload is chosen depends on the static type of the argument at the call site.
     */
    public static HomeViewModel_Factory create(Provider provider) {
        return new HomeViewModel_Factory(provider);
    }
}
