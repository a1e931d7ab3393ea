package co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel;

import ac.c_2;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import com.facebook.appevents.h_2;

import yc.a_2;

/**
 * Each get() builds a new RemoteViewModel and asks the provider for the use case again, so nothing
 * is cached here.
 */
public final class RemoteViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public RemoteViewModel_Factory(c_2 provider) {
        this.connectSDKUseCaseProvider = provider;
    }

    /**
     * This overload passes its a_2 argument through h_2.f before storing it. The c_2 overload
     * stores its argument unchanged.
     */
    public static RemoteViewModel_Factory create(a_2 provider) {
        return new RemoteViewModel_Factory(h_2.f(provider));
    }

    public static RemoteViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new RemoteViewModel(connectSDKUseCase);
    }

    public static RemoteViewModel_Factory create(c_2 provider) {
        return new RemoteViewModel_Factory(provider);
    }

    @Override // ac.c_2
    public RemoteViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
