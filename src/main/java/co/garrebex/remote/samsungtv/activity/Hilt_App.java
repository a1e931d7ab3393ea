/*
 * Base Application that builds the singleton component only when it is first requested, and
 * injects the App subclass once in onCreate, before the superclass's onCreate runs.
 */
package co.garrebex.remote.samsungtv.activity;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Application;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
	/**
	 * The supplier delays building the root component until the manager first asks for it, and
	 * passes this application in as the context module.
	 */
	private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
				@Override
				public Object get() {
					return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new ApplicationContextModule(Hilt_App.this)).build();
				}
			});
	/**
	 * Guards against a second injection if hiltInternalInject is called again.
	 */
	private boolean injected = false;

	/**
	 * Alias of getComponentManager; both return the same single manager held in the field above.
	 */
	public ApplicationComponentManager componentManager() { return this.getComponentManager(); }

	@Override
	public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

	public final ApplicationComponentManager getComponentManager() { return this.componentManager; }

	public void hiltInternalInject() {
		if(!this.injected) {
			// The flag is set before injecting, so a re-entrant call during injection does not
			// inject twice.
			this.injected = true;
			((App_GeneratedInjector) this.generatedComponent()).injectApp((App) this);
		}

	}

	@Override
	public void onCreate() {
		// Injecting first means App's fields are already set when Application.onCreate runs.
		this.hiltInternalInject();
		super.onCreate();
	}
}
