package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.audio;

import ac.c_2;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import com.facebook.appevents.h_2;

import yc.a_2;

public final class AudioLocalViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public AudioLocalViewModel_Factory(c_2 connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    public static AudioLocalViewModel_Factory create(a_2 connectSDKUseCaseProvider) {
        // This overload passes the a_2 provider through h_2.f before wrapping it. The c_2 overload
        // below keeps its argument unchanged.
        return new AudioLocalViewModel_Factory(h_2.f(connectSDKUseCaseProvider));
    }

    public static AudioLocalViewModel_Factory create(c_2 connectSDKUseCaseProvider) {
        return new AudioLocalViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static AudioLocalViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new AudioLocalViewModel(connectSDKUseCase);
    }

    @Override // ac.c_2
    public AudioLocalViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
