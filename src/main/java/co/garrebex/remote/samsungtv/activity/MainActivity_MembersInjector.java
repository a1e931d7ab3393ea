package co.garrebex.remote.samsungtv.activity;

import ac.c_2;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import com.facebook.appevents.h_2;

public final class MainActivity_MembersInjector implements Qb.a_2 {
	private final c_2 sharePreferenceServiceProvider;

	/**
	 * The provider's get() runs once per injectMembers call; whether the result is shared depends
	 * on that provider.
	 */
	public MainActivity_MembersInjector(c_2 sharePreferenceServiceProvider) {
		this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
	}

	public static Qb.a_2 create(c_2 sharePreferenceService) {
		return new MainActivity_MembersInjector(sharePreferenceService);
	}

	/**
	 * Overload for the other provider type; the value is passed through h_2.f before wrapping.
	 */
	public static Qb.a_2 create(yc.a_2 sharePreferenceService) {
		return new MainActivity_MembersInjector(h_2.f(sharePreferenceService));
	}

	public static void injectSharePreferenceService(MainActivity instance, SharePreferenceService sharePreferenceService) {
		instance.sharePreferenceService = sharePreferenceService;
	}

	/**
	 * Untyped entry point; a non-MainActivity instance throws ClassCastException.
	 */
	public void injectMembers(Object instance) {
		injectMembers((MainActivity) instance);
	}

	public void injectMembers(MainActivity instance) {
		injectSharePreferenceService(instance, (SharePreferenceService) this.sharePreferenceServiceProvider.get());
	}
}
