package co.garrebex.remote.samsungtv.ui.screen.home;

import ac.c_2;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

/**
 * Builds a new HomeViewModel on every get, asking the provider for the SharePreferenceService each
 * time.
 */
public final class HomeViewModel_Factory implements c_2 {
    private final c_2 sharePreferenceServiceProvider;

    public HomeViewModel_Factory(c_2 provider) {
        this.sharePreferenceServiceProvider = provider;
    }

    /**
     * The yc.a_2 provider is passed through h_2.f before being stored, while the c_2 overload
     * stores its argument as it is.
     */
    public static HomeViewModel_Factory create(yc.a_2 provider) {
        return new HomeViewModel_Factory(h_2.f(provider));
    }

    public static HomeViewModel newInstance(SharePreferenceService sharePreferenceService) {
        return new HomeViewModel(sharePreferenceService);
    }

    @Override
    public HomeViewModel get() {
        return newInstance((SharePreferenceService) this.sharePreferenceServiceProvider.get());
    }

    public static HomeViewModel_Factory create(c_2 provider) {
        return new HomeViewModel_Factory(provider);
    }
}
