package co.garrebex.remote.samsungtv.ui.screen.widget;

import android.app.Service;

public abstract class Hilt_WidgetNotification extends Service implements Zb.b_2 {
  /** Lazily initialized. */
  private volatile Xb.k componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManagerInstance().generatedComponent();
  }

  public Xb.k createComponentManager() {
    return new Xb.k(this);
  }

  /** Returns the component manager, creating it on first use. */
  @SuppressWarnings("WeakerAccess")
  public Zb.b_2 componentManager() {
    return componentManagerInstance();
  }

  public final Xb.k componentManagerInstance() {
    // Double-checked locking. The volatile field lets this unlocked check see a fully built
    // manager, and the lock ensures only one manager is ever created.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    // The flag is set before injecting, so a repeated or re-entrant call does nothing.
    if (!injected) {
      injected = true;
      ((WidgetNotification_GeneratedInjector) this.generatedComponent())
          .injectWidgetNotification((WidgetNotification) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection happens before Service.onCreate, so a subclass's onCreate can use injected fields
    // once it has called super.
    inject();
    super.onCreate();
  }
}
