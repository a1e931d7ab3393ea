/*
 * Fills MainActivity's sharePreferenceService field from a provider, calling the provider's get
 * once on each injectMembers call rather than holding a value.
 */
package co.garrebex.remote.samsungtv.activity;

import dagger.internal.Provider;

import co.garrebex.remote.samsungtv.di.service.SharePreferenceService;

import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements dagger.MembersInjector {
	private final Provider sharePreferenceServiceProvider;

	public MainActivity_MembersInjector(Provider sharePreferenceServiceProvider) {
		this.sharePreferenceServiceProvider = sharePreferenceServiceProvider;
	}

	public static dagger.MembersInjector create(Provider sharePreferenceService) {
		return new MainActivity_MembersInjector(sharePreferenceService);
	}

	/**
	 * Overload for the other provider type; the value is passed through Providers.asDaggerProvider before wrapping.
	 */
	public static dagger.MembersInjector create(javax.inject.Provider sharePreferenceService) {
		return new MainActivity_MembersInjector(Providers.asDaggerProvider(sharePreferenceService));
	}

	/**
	 * Static setter that writes straight into the field, so that field must be reachable from this
	 * package; callers holding a ready value can use it without a provider.
	 */
	public static void injectSharePreferenceService(MainActivity instance, SharePreferenceService sharePreferenceService) {
		instance.sharePreferenceService = sharePreferenceService;
	}

	public void injectMembers(Object instance) {
		// Untyped entry point required by the MembersInjector interface; passing anything other
		// than a MainActivity throws ClassCastException.
		injectMembers((MainActivity) instance);
	}

	public void injectMembers(MainActivity instance) {
		injectSharePreferenceService(instance, (SharePreferenceService) this.sharePreferenceServiceProvider.get());
	}
}
