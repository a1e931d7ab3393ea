/*
 * A base Service that lazily builds a ServiceComponentManager and uses it to inject
 * WidgetNotification exactly once, inside onCreate and before the superclass runs.
 * generatedComponent() and componentManager() both go through componentManagerInstance(), so every
 * caller shares one manager.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_WidgetNotification extends Service implements GeneratedComponentManagerHolder {
  /** Lazily initialized. */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /** Returns the component manager, creating it on first use. */
  @SuppressWarnings("WeakerAccess")
  public ServiceComponentManager componentManager() {
    return componentManagerInstance();
  }

  /**
   * Uses double-checked locking. Because the field is volatile, the unlocked first read sees a
   * fully built manager, and the second null check inside the lock stops two racing threads from
   * each creating one.
   */
  public final ServiceComponentManager componentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The flag is set before injecting, so repeat calls do nothing. The casts require the component
   * to implement WidgetNotification_GeneratedInjector and this object to be a WidgetNotification;
   * otherwise a ClassCastException is thrown.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((WidgetNotification_GeneratedInjector) this.generatedComponent())
          .injectWidgetNotification((WidgetNotification) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first, so injected fields are already set during super.onCreate() and during
    // any code a subclass runs after calling it.
    inject();
    super.onCreate();
  }
}
