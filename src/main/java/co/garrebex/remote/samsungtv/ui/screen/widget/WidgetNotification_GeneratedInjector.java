/*
 * Declares the single method that Hilt_WidgetNotification casts its generated component to and
 * calls once to inject a WidgetNotification.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget;

public interface WidgetNotification_GeneratedInjector {
  void injectWidgetNotification(WidgetNotification
      widgetNotification);
}
