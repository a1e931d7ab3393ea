/*
 * Declares the hook that the activity component implements to fill MainActivity's injected fields.
 */
package co.garrebex.remote.samsungtv.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
