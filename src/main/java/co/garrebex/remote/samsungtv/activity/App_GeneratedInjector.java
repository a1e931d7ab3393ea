/*
 * Declares the one injection hook through which the App instance receives its dependencies.
 */
package co.garrebex.remote.samsungtv.activity;

public interface App_GeneratedInjector {
	void injectApp(App app);
}
