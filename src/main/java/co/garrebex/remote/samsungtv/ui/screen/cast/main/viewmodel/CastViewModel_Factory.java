package co.garrebex.remote.samsungtv.ui.screen.cast.main.viewmodel;

import ac.c_2;

import co.garrebex.remote.samsungtv.domain.usecase.ConnectSDKUseCase;

import com.facebook.appevents.h_2;

import yc.a_2;

public final class CastViewModel_Factory implements c_2 {
    private final c_2 connectSDKUseCaseProvider;

    public CastViewModel_Factory(c_2 connectSDKUseCaseProvider) {
        this.connectSDKUseCaseProvider = connectSDKUseCaseProvider;
    }

    public static CastViewModel_Factory create(a_2 connectSDKUseCaseProvider) {
        // This overload passes the a_2 provider through h_2.f before wrapping it. The c_2 overload
        // below stores its argument as is.
        return new CastViewModel_Factory(h_2.f(connectSDKUseCaseProvider));
    }

    public static CastViewModel_Factory create(c_2 connectSDKUseCaseProvider) {
        return new CastViewModel_Factory(connectSDKUseCaseProvider);
    }

    public static CastViewModel newInstance(ConnectSDKUseCase connectSDKUseCase) {
        return new CastViewModel(connectSDKUseCase);
    }

    @Override // ac.c_2
    public CastViewModel get() {
        return newInstance((ConnectSDKUseCase) this.connectSDKUseCaseProvider.get());
    }
}
