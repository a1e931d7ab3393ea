/*
 * Builds RemoteViewModel instances for Dagger injection. The factory holds a provider of
 * ConnectSDKUseCase, and each get() asks that provider for a use case and passes it to
 * newInstance. Because newInstance always constructs with new, every get() returns a fresh view
 * model.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import dagger.internal.Providers;


public final class RemoteViewModel_Factory implements Provider {
    private final Provider connectSDKUseCaseProvider;

    public RemoteViewModel_Factory(Provider provider) {
        this.connectSDKUseCaseProvider = provider;
    }

    /**
     * This overload passes its javax.inject.Provider argument through Providers.asDaggerProvider before storing it. The Provider overload
     * stores its argument unchanged.
     */
    public static RemoteViewModel_Factory create(javax.inject.Provider provider) {
        return new RemoteViewModel_Factory(Providers.asDaggerProvider(provider));
    }

    public static RemoteViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new RemoteViewModel(connectSDKUseCase);
    }

    public static RemoteViewModel_Factory create(Provider provider) {
        return new RemoteViewModel_Factory(provider);
    }

    @Override // dagger.internal.Provider
    public RemoteViewModel get() {
        // The provider's result is cast to ConnectSDKUseCase, so a provider yielding any other
        // type fails here with ClassCastException.
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
