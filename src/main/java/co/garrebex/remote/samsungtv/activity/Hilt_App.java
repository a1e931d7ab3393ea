package co.garrebex.remote.samsungtv.activity;

import Xb.g_2;
import Xb.h_2;

import Yb.a_2;

import Zb.b_2;

import android.app.Application;

public abstract class Hilt_App extends Application implements b_2 {
	/**
	 * The component is built lazily on the first generatedComponent() call, with this Application
	 * as the context module.
	 */
	private final g_2 componentManager = new g_2(new h_2() {
				@Override
				public Object get() {
					return DaggerApp_HiltComponents_SingletonC.builder().applicationContextModule(new a_2(Hilt_App.this)).build();
				}
			});
	private boolean injected = false;

	public b_2 componentManager() { return this.getComponentManager(); }

	@Override
	public final Object generatedComponent() { return getComponentManager().generatedComponent(); }

	public final g_2 getComponentManager() { return this.componentManager; }

	public void hiltInternalInject() {
		// The flag makes injection run at most once, even if this is called again.
		if(!this.injected) {
			this.injected = true;
			((App_GeneratedInjector) this.generatedComponent()).injectApp((App) this);
		}

	}

	@Override
	public void onCreate() {
		// Injection precedes Application.onCreate, so fields are set when control returns to the
		// subclass.
		this.hiltInternalInject();
		super.onCreate();
	}
}
