/*
 * Supplies AudioLocalViewModel instances to Dagger. The create overloads wrap or store a provider
 * of ConnectSDKUseCase, newInstance calls the constructor, and get joins the two by asking the
 * stored provider for a use case on each call. Each get therefore returns a new view model.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;


public final class AudioLocalViewModel_Factory implements Provider {
    /**
     * This provider is read only inside get, so the use case is resolved at each request rather
     * than when the factory is built.
     */
    private final Provider connectSDKUseCaseProvider;

    public AudioLocalViewModel_Factory(Provider connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    public static AudioLocalViewModel_Factory create(javax.inject.Provider connectSDKUseCaseProvider) {
        // This overload passes the javax.inject.Provider provider through Providers.asDaggerProvider before wrapping it. The Provider overload
        // below keeps its argument unchanged.
        return new AudioLocalViewModel_Factory(Providers.asDaggerProvider(connectSDKUseCaseProvider));
    }

    public static AudioLocalViewModel_Factory create(Provider connectSDKUseCaseProvider) {
        return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new AudioLocalViewModel(connectSDKUseCase);
    }

    @Override // dagger.internal.Provider
    public AudioLocalViewModel get() {
        // The cast is unchecked at compile time, so a provider that yields another type throws
        // ClassCastException here.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
