/*
 * Supplies CastViewModel instances to Dagger. The create overloads wrap or store a provider of
 * ConnectSDKUseCase, newInstance calls the constructor, and get joins the two by asking the stored
 * provider for a use case on each call. Each get therefore returns a new view model.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;


public final class CastViewModel_Factory implements Provider {
    /**
     * This provider is read only inside get, so the use case is resolved at each request rather
     * than when the factory is built.
     */
    private final Provider connectSDKUseCaseProvider;

    public CastViewModel_Factory(Provider connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    public static CastViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
        // This overload passes the javax.inject.Provider provider through Providers.asDaggerProvider before wrapping it. The Provider overload
        // below stores its argument as is.
        return new CastViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
    }

    public static CastViewModel_Factory create(Provider connectSDKUseCaseProvider) {
        return new CastViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static CastViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new CastViewModel(connectSDKUseCase);
    }

    @Override // dagger.internal.Provider
    public CastViewModel get() {
        // The cast is unchecked at compile time, so a provider that yields another type throws
        // ClassCastException here.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
