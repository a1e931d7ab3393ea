/*
 * Binds this app widget receiver to an AppWidgetOption3 instance, which Glance uses for rendering
 * and updates.
 */
package co.garrebex.remote.samsungtv.ui.screen.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class MyAppWidgetReceiverOption3 : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = AppWidgetOption3()
}
