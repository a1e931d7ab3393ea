package co.garrebex.remote.samsungtv.ui.screen.widget

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth

/**
 * Home-screen widget with two full-width rows of remote buttons: navigation on top and actions
 * below.
 */
class AppWidgetOption5 : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // remember keeps this flag across recompositions within one provideContent session, so
            // the init effect sees its earlier value.
            val isInitialized = remember { mutableStateOf(false) }
            ProvideGlanceInitEffect(isInitialized, context)

            // These state objects go to both rows, so a premium or no-device flag raised by either
            // row lands in the same state.
            val isShowPremium = remember { mutableStateOf(false) }
            val isShowNoDevice = remember { mutableStateOf(false) }
            // Written only by the toggle in the navigation row.
            val isNumber = remember { mutableStateOf(false) }

            Box(
                modifier = GlanceModifier.fillMaxSize()
            ) {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                ) {
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WidgetRowNavigation(
                            context = context,
                            isShowPremium = isShowPremium,
                            showNoDeviceDialog = isShowNoDevice,
                            isIsNumberMode = isNumber
                        )
                    }

                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WidgetRowActions(
                            context = context,
                            isShowPremium = isShowPremium,
                            showNoDeviceDialog = isShowNoDevice
                        )
                    }
                }
            }
        }
    }
}
