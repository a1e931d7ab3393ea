/*
 * Draws the discovery screen body: a full-size box with a close icon in its top-right corner, and
 * either a Wi-Fi prompt or the scanned device list. All state comes in through the constructor
 * (view state, device list, sheet state and three boolean flags), so taps here write values that
 * other composables read. Closing posts actions and then pops the route. Tapping a device leads to
 * one of three results: the disconnect sheet, a connect confirmation, or an immediate connect.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import co.garrebex.fluttv.community.Device
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusPopStack
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.colorBlack
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class DiscoverScreenContent(
    private val viewModel: DiscoverViewModel,
    private val navController: NavHostController,
    private val viewState: State<DiscoverState>,
    private val context: Context,
    private val listDevices: MutableState<List<Device>?>,
    private val scope: CoroutineScope,
    private val disconnectModalSheet: ModalBottomSheetState,
    private val deviceSelect: MutableState<Device?>,
    private val dialogConnectConfirm: MutableState<Boolean>,
    private val hidePopup: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(
                    color6FF, RectangleShape
                )
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "ic_check",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(20.dp)
                    .size(28.dp)
                    .clip(CircleShape)
                    .clickableSingle {
                        // Both actions are posted before the pop, so the view model receives them
                        // while this screen is still on the back stack.
                        viewModel.postAction(DiscoverAction.ClearVerifyCode)
                        viewModel.postAction(DiscoverAction.StopDiscover)
                        cusPopStack(navController, ScreenName.DiscoverScreen)
                    },
                tint = colorBlack
            )

            // While Wi-Fi is reported as disconnected, the scan list is not drawn at all, so no
            // device tap can happen.
            if (viewState.value.isWifiDisconnect) {
                ConnectWifi(context)
            } else {
                // The device list may be null; the tap lambda receives the tapped Device and
                // compares it with the currently connected one.
                ScanDevice(listDevices.value,
                    viewState.value.deviceCurrent, {
                        // Devices are matched by id rather than by instance. For example, with
                        // device A connected, tapping A opens the sheet, tapping B asks for
                        // confirmation, and with nothing connected, tapping B connects at once.
                        if (viewState.value.deviceCurrent?.id == it.id) {
                            // Tapping the already connected device only opens the disconnect
                            // sheet; nothing is posted to the view model.
                            scope.launch {
                                disconnectModalSheet.show()
                            }
                            return@ScanDevice
                        }
                        // A different device is already connected, so the tapped one is only
                        // stored in deviceSelect and the confirmation flag is raised; no connect
                        // action is posted from this branch.
                        if (viewState.value.deviceCurrent != null) {
                            deviceSelect.value = it
                            dialogConnectConfirm.value = true
                            hidePopup.value = true
                        } else {
                            // Nothing is connected, so the connect action goes straight to the
                            // view model; both branches set hidePopup.
                            viewModel.postAction(DiscoverAction.ActionConnectDevice(it))
                            hidePopup.value = true
                        }
                    })
            }
        }
    }

}
