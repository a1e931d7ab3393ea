/*
 * Renders the TV remote screen from the view model's state flow, and sends user input back to the
 * view model as RemoteAction values. Two effects copy the view state's dialog flag and connected
 * device into remembered local state; the toolbar title reads the device from that local state.
 * The toolbar's home callback hands the connection status and a power-off action to
 * directionConnect. Text entered in SamSungScreen is posted as SendTextAction. The premium flag
 * from the composition local sets whether the toolbar's subscription icon is enabled.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.navigation.LocalPremiumState
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteAction
import co.garrebex.remote.samsungtv.ui.screen.remote.viewmodel.RemoteViewModel
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.widget.ToolBarRemote
import app.analytics.core.EventBus

val marginRemote: Dp = 20.dp
val paddingRemote: Dp = 10.dp

@Composable
fun RemoteScreen(
    navController: NavController,
    viewModel: RemoteViewModel = hiltViewModel()
) {
    val viewState by
    viewModel.viewState.collectAsState()
    // rememberUpdatedState yields the latest premium value from the composition local on each
    // recomposition.
    val isPremium by rememberUpdatedState(LocalPremiumState.current.isPremium)
    val showDialogNotSupport = remember {
        mutableStateOf(false)
    }
    // The effect restarts only when the flag changes, so the local value follows the view state's
    // value.
    LaunchedEffect(viewState.isShowDialogSupport) {
        showDialogNotSupport.value = viewState.isShowDialogSupport
    }
    val connectedDevice = remember {
        mutableStateOf<Device?>(null)
    }
    // Until the state supplies a device, the value stays null and the toolbar gets a null title.
    LaunchedEffect(viewState.deviceConnected) {
        connectedDevice.value = viewState.deviceConnected
    }
    Scaffold(
        modifier =
        Modifier.fillMaxSize(),
        topBar = {
            ToolBarRemote(
                title = connectedDevice.value?.name,
                icon = R.drawable.ic_off,
                navController =  navController,
                onCallbackHome = {
                    directionConnect(
                        navController,
                        viewState.isConnected,
                        { viewModel.postAction(RemoteAction.PowerOff) }
                    )
                },
                enabledIconSubscription = isPremium
            )
        },
        backgroundColor = colorTransparent,
        content = {
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This call sits directly in the composable body, so it runs on every
                // recomposition of this column, not once per screen visit.
                EventBus.logScreenView("REMOTE", "REMOTE")
                SamSungScreen(navController, onText = { viewModel.postAction(RemoteAction.SendTextAction(it)) })
                Spacer(modifier = Modifier.weight(1f))
            }

        })
}
