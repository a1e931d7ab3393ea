/*
 * Shows a TV discovery screen: a scanning animation with the devices found so far, or a Wi-Fi
 * prompt when the view state reports no Wi-Fi. DiscoverScreen collects DiscoverViewModel's
 * viewState and copies its flags into local state through LaunchedEffects keyed on each flag. That
 * local state opens dialogs and two modal bottom sheets, and every user choice goes back to the
 * view model as a DiscoverAction through postAction. ScanDevice draws the list through ItemDevice
 * and InfoDevice, and getLogo picks each row's logo. After the user picks a device and the
 * connection succeeds, discovery stops and the screen pops itself off the back stack.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover

import app.analytics.core.EventBus
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseView
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusPopStack
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogAllow
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogDisconnectConfirm
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DialogError
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.DisconnectBottomSheet
import co.garrebex.remote.samsungtv.ui.screen.discover.dialog.VerifyCodeBottomSheet
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color4F0
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color86B
import co.garrebex.remote.samsungtv.ui.theme.colorA31
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.widget.clickableSingle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import app.analytics.model.CustomEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Wires the view model to the UI in one direction: view-state flags flow into local remembered
 * state, which drives what is shown, and taps flow back as actions. The dialogs and sheets are
 * placed after BaseView so they draw over the scan content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DiscoverScreen(
    navController: NavController,
    viewModel: DiscoverViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Held by remember, so it survives recomposition but starts false again if this composable
    // leaves composition and returns, which runs onInit and the CONNECT_TV event again.
    var isInitialized by remember { mutableStateOf(false) }

    // Setting the flag to true changes the key and relaunches this effect, but the guard makes the
    // second run do nothing.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.onInit(context)
            EventBus.trackEvent(CustomEvent("CONNECT_TV", null))
            isInitialized = true
        }
    }
    val scope = rememberCoroutineScope()
    // Reading viewState.value during composition subscribes this function, so every new state
    // recomposes the screen and may relaunch the keyed effects below.
    val viewState = viewModel.viewState.collectAsState()
    val showDisconnect = remember { mutableStateOf(false) }
    // Starts from the state at first composition and is kept in step only by the effect keyed on
    // listDevices, so it trails a list change by one effect run.
    val listDevices = remember { mutableStateOf(viewState.value.listDevices) }
    // Set once the user picks a device here, so a successful connection closes the screen
    val hidePopup = remember { mutableStateOf(false) }
    val showAllowSamSungDialog = remember { mutableStateOf(false) }
    val errorDialog = remember { mutableStateOf(false) }
    // The code sheet opens and closes through the show() and hide() calls on this screen; the
    // sheet state confirms those changes too, so it confirms every change.
    val verifyCodeModalSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // It opens only through show() when the connected device is tapped.
    val disconnectSheet = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Device to connect to once the current one has been disconnected
    val deviceSelected = remember { mutableStateOf<Device?>(null) }

    // Copies the flag both ways, but only when the flag itself changes; if the dialog closes
    // itself through errorDialog while the flag stays true, it reopens only after the flag goes
    // false and then true again.
    LaunchedEffect(key1 = viewState.value.isErrorDialog) {
        errorDialog.value = viewState.value.isErrorDialog
    }

    // Both permission flags open the same DialogAllow; these effects only ever set it to true, and
    // closing is left to the dialog through the shared state and ActionDismissDialog.
    LaunchedEffect(key1 = viewState.value.isAllowRequireFireTV) {
        if (viewState.value.isAllowRequireFireTV) {
            showAllowSamSungDialog.value = true
        }
    }
    LaunchedEffect(key1 = viewState.value.isAllowRequireSamSung) {
        if (viewState.value.isAllowRequireSamSung) {
            showAllowSamSungDialog.value = true
        }
    }
    LaunchedEffect(key1 = viewState.value.listDevices) {
        listDevices.value = viewState.value.listDevices
    }

    // The pairing-code sheet is shown only while pairing is required and no device is connected;
    // any other combination hides it, including the first run, where the sheet is already hidden.
    // show and hide are suspend animations, so they run in the screen's coroutine scope.
    LaunchedEffect(key1 = viewState.value.isPairRequireLG) {
        if (viewState.value.isPairRequireLG && viewState.value.deviceCurrent == null) {
            scope.launch(Dispatchers.IO) {
                verifyCodeModalSheet.show()
            }
        } else {
            scope.launch(Dispatchers.IO) {
                verifyCodeModalSheet.hide()
            }
        }
    }

    // hidePopup gates the pop, so a connection that already existed when the screen opened does
    // not close it; only a success that follows a tap in the list does.
    LaunchedEffect(key1 = viewState.value.isConnectSuccess) {
        if (viewState.value.isConnectSuccess && hidePopup.value) {
            // Discovery is stopped before navigating so scanning does not continue once this
            // screen is gone.
            viewModel.postAction(DiscoverAction.StopDiscover)
            cusPopStack(navController, ScreenName.DiscoverScreen)
        }
    }

    // On failure, any open code sheet is closed before the toast so the user is not left on the
    // pairing prompt.
    LaunchedEffect(key1 = viewState.value.connectFail) {
        if (viewState.value.connectFail) {
            if (verifyCodeModalSheet.isVisible) {
                scope.launch(Dispatchers.IO) {
                    verifyCodeModalSheet.hide()
                }
            }
            Toast.makeText(context, "Connect Fail.", Toast.LENGTH_SHORT).show()
        }
    }

    // Keyed on this screen's own lifecycle owner, so the observer stays on this screen's entry. A
    // popped entry is destroyed only after this screen has left composition, so the observer is
    // not removed on dispose. network_status carries isWifiDisconnect, so true means no Wi-Fi.
    val ownLifecycleOwner = LocalLifecycleOwner.current
    // The observer is registered once per lifecycle owner and reads viewState and listDevices when
    // the event fires, so the values reported are those current at destruction, not at
    // registration.
    DisposableEffect(ownLifecycleOwner) {
        // Reports the state of the device list when this entry is destroyed
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Values are boxed into Any, so the event carries Booleans for the two statuses,
                // an Int for the count, and the configured app names.
                val params = mutableMapOf<String, Any>()
                params["network_status"] = viewState.value.isWifiDisconnect
                params["device_connect_status"] = viewState.value.isConnectSuccess
                params["device_count"] = listDevices.value.size
                params["app_name"] = AppEnvConfig.appName
                params["package"] = AppEnvConfig.applicationName
                EventBus.trackEvent(CustomEvent("connect_device_list_dismiss", params))
            }
        }
        ownLifecycleOwner.lifecycle.addObserver(observer)
        onDispose {}
    }

    // The top bar is empty; the content shows either the Wi-Fi prompt or the scan list, never
    // both.
    BaseView(topBar = {}, content = {
        if (viewState.value.isWifiDisconnect) {
            ConnectWifi(context = context)
        } else {
            // A tap is handled in one of three ways, depending on whether a device is connected
            // and whether the tapped row is that device; devices are matched by address, not by
            // object identity.
            ScanDevice(
                listDevices = listDevices.value,
                currentDevice = viewState.value.deviceCurrent,
                onClickItem = { device ->
                    val current = viewState.value.deviceCurrent
                    when {
                        // With nothing connected, the tapped device is connected right away, and
                        // hidePopup is armed so a success closes the screen.
                        current == null -> {
                            hidePopup.value = true
                            viewModel.postAction(DiscoverAction.DisconnectAndConnectDevice(device))
                        }

                        // Tapping the device that is already connected offers to disconnect it
                        // rather than reconnecting.
                        current.address == device.address -> {
                            scope.launch(Dispatchers.IO) {
                                disconnectSheet.show()
                            }
                        }

                        else -> {
                            // Tapping a different device while one is connected does not connect
                            // yet: the device is stored and a confirmation dialog opens, and the
                            // switch is posted from that dialog at its onDismiss.
                            hidePopup.value = true
                            deviceSelected.value = device
                            showDisconnect.value = true
                        }
                    }
                })
        }
    })

    // Composed only while the flag is true; the dialog receives the same state object, so it can
    // close itself.
    if (showAllowSamSungDialog.value) {
        DialogAllow(
            show = showAllowSamSungDialog,
            onDismiss = { viewModel.postAction(DiscoverAction.ActionDismissDialog) })
    }
    // The error text comes from the view state at each recomposition, not from the moment the
    // dialog opened.
    if (errorDialog.value) {
        DialogError(
            textError = viewState.value.errorMess,
            showDialog = errorDialog,
            onClose = {
                if (verifyCodeModalSheet.isVisible) {
                    // Closing the error also closes a visible code sheet, so a failed pairing code
                    // does not leave the sheet open behind the dialog.
                    scope.launch(Dispatchers.IO) {
                        verifyCodeModalSheet.hide()
                    }
                }
                viewModel.postAction(DiscoverAction.PaidCodeErrorAction)
            })
    }

    // Composed every time and controlled through verifyCodeModalSheet. An entered code is sent
    // with ActionSendPairCode, and closing the sheet sends null through the same action.
    VerifyCodeBottomSheet(modalBottomSheetState = verifyCodeModalSheet,
        verifyCodeLength = viewState.value.verifyCodeLength,
        onVerifyCode = {
            viewModel.postAction(DiscoverAction.ActionSendPairCode(it))
        },
        onClose = {
            viewModel.postAction(DiscoverAction.ActionSendPairCode(null))
        })

    // Posts the disconnect first and then animates the sheet closed; the view model's reply
    // arrives through viewState.
    DisconnectBottomSheet(disconnectModalSheet = disconnectSheet, onClick = {
        viewModel.postAction(DiscoverAction.ActionDisconnectDevice)
        scope.launch(Dispatchers.IO) {
            disconnectSheet.hide()
        }
    })

    // The device is read at dismissal and is null only if nothing was stored, in which case no
    // action is posted.
    if (showDisconnect.value) {
        DialogDisconnectConfirm(show = showDisconnect, onDismiss = {
            val device = deviceSelected.value
            if (device != null) {
                viewModel.postAction(DiscoverAction.DisconnectAndConnectDevice(device))
            }
        })
    }
}

/**
 * Lays out a square Lottie animation, a header that depends on whether a device is connected, and
 * the device list, which fills the remaining height.
 */
@Composable
private fun ScanDevice(
    listDevices: List<Device>, currentDevice: Device?, onClickItem: (Device) -> Unit
) {
    var isSmallSize by remember { mutableStateOf(false) }
    // Despite its name this value is horizontal padding around the animation, so a larger value
    // shrinks the square. Example on a 360dp-wide column: the box is 360 − 32 = 328dp wide, giving
    // a 328 − 32 = 296dp square before devices appear and 328 − 300 = 28dp after.
    val height by animateDpAsState(
        targetValue = if (isSmallSize) 150.dp else 16.dp,
        animationSpec = tween(durationMillis = 400),
        label = ""
    )
    // The switch is one-way: isSmallSize is never reset here, so the animation stays small even if
    // the list later empties.
    LaunchedEffect(key1 = listDevices) {
        if (!isSmallSize && listDevices.isNotEmpty()) {
            isSmallSize = true
        }
    }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.scan_device))
    // Loops forever while ScanDevice is in composition; progress stays at its start until the
    // composition has loaded.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        // The animation shrinks once devices have been found
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .padding(horizontal = height, vertical = 16.dp)
                .aspectRatio(1f),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.fillMaxSize()
            )
        }
        // Without a connected device, the header shows search hints; with one, it shows that
        // device and a prompt to choose another.
        if (currentDevice == null) {
            ViewTextSearch()
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            DeviceConnected(currentDevice)
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.choose_another_device),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, bottom = 16.dp),
                style = AppTextStyle.typography.displaySmall.copy(
                    color = colorB9A,
                    fontSize = 16.sp,
                )
            )
        }

        // weight(1f) lets the list take whatever height the animation and header leave. Keys are
        // the row indexes as strings, so a key follows a position in the list, not a particular
        // device.
        if (listDevices.isNotEmpty()) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .weight(1f),
                content = {
                    items(listDevices.size, key = { it.toString() }) { index ->
                        ItemDevice(
                            listDevices[index], device = currentDevice, onClickItem = {
                            onClickItem(it)
                        })
                    }
                })
        } else {
            // Takes up the same remaining height when the list is empty, so the layout above does
            // not shift.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Shows the device name and a status line; the status is the connected label only when the row's
 * address equals the connected device's address, so with no connected device every row shows the
 * other label.
 */
@Composable
private fun InfoDevice(deviceItem: Device, device: Device?) {
    Column {
        Text(
            text = deviceItem.name,
            overflow = TextOverflow.Ellipsis,
            style = AppTextStyle.typography.displaySmall.copy(
                color = colorA31,
                fontSize = 16.sp,
                lineHeight = 19.sp,
            )
        )
        Text(
            text = if (device?.address == deviceItem.address) {
                stringResource(R.string.lb_connected)
            } else {
                stringResource(R.string.lb_disconnect)
            },
            modifier = Modifier.padding(top = 4.dp),
            style = AppTextStyle.typography.displaySmall.copy(
                color = colorB9A,
                fontSize = 12.sp,
            )
        )
    }
}

/**
 * Draws one rounded, tappable card; a tap passes this row's device to onClickItem, which
 * DiscoverScreen uses to decide between connect, disconnect and switch.
 */
@Composable
private fun ItemDevice(deviceItem: Device, device: Device?, onClickItem: (Device) -> Unit) {

    Box(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(color4F0)
            .clickableSingle {
                onClickItem(deviceItem)
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo key is the manufacturer, or the device type's text when the manufacturer is
            // empty or only whitespace.
            Image(
                painter = painterResource(
                    id = getLogo(deviceItem.manufacturer.ifBlank { deviceItem.deviceType.type })
                ), contentDescription = deviceItem.name, modifier = Modifier
                    .padding(end = 16.dp)
                    .height(40.dp)
                    .width(64.dp)
            )
            InfoDevice(deviceItem = deviceItem, device = device)
        }
    }

}

/**
 * Shows the search title and the same-Wi-Fi hint, centred, while no device is connected.
 */
@Composable
private fun ViewTextSearch() {
    Text(text = stringResource(R.string.searching_for_device),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        textAlign = TextAlign.Center,
        style = AppTextStyle.typography.displaySmall.copy(
            color = color86B, fontSize = 20.sp,
        ))
    Text(
        text = stringResource(R.string.make_sure_the_same_wifi),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTextStyle.typography.bodySmall.copy(
            color = colorB9A,
            fontSize = 14.sp,
        )
    )
}

/**
 * The device name is placed into the device_connected string as its format argument.
 */
@Composable
private fun DeviceConnected(device: Device) {
    val txt = stringResource(id = R.string.device_connected, device.name)

    Text(
        text = txt,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTextStyle.typography.displayLarge.copy(
            color = color7FC, fontSize = 14.sp
        )
    )
}

/**
 * Shown while the view state reports no Wi-Fi; the button opens the system Wi-Fi settings through
 * the context passed in.
 */
@Composable
private fun ConnectWifi(context: Context) {
    Column(
        modifier = Modifier
            .padding(top = 180.dp), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_discover_wifi),
            contentDescription = null, modifier = Modifier
                .width(100.dp)
                .height(80.dp)
        )
        Text(
            text = stringResource(R.string.please_check_wifi),
            modifier = Modifier.padding(top = 52.dp, bottom = 10.dp),
            style = AppTextStyle.typography.displaySmall.copy(
                color = color86B, fontSize = 19.sp,
            ))
        Text(
            text = stringResource(R.string.your_wifi_disconnected),
            modifier = Modifier.padding(bottom = 30.dp),
            style = AppTextStyle.typography.bodySmall.copy(
                color = colorB9A,
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
            )
        )
        Button(
            onClick = {
                context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }, modifier = Modifier
                .fillMaxWidth(0.4f)
                .clip(RoundedCornerShape(12.dp))
                .height(50.dp),
            colors = ButtonDefaults.buttonColors(
                color7FC
            )
        ) {

            Text(
                text = stringResource(R.string.connect_wifi)
            )
        }
        // Takes the remaining height of the column below the button.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Maps a manufacturer or type name to a logo drawable, ignoring letter case, and falls back to a
 * generic TV icon when nothing matches. Branches are tried in order and the first match wins.
 */
private fun getLogo(manufacturer: String): Int {
    return when (manufacturer.uppercase(Locale.ROOT)) {
        DeviceType.SAMSUNG.type.uppercase(Locale.ROOT) -> {
            R.drawable.ic_samsung
        }

        DeviceType.FIRETV.type.uppercase(Locale.ROOT) -> {
            R.drawable.ic_fire_tv
        }

        DeviceType.LG.type.uppercase(Locale.ROOT) -> {
            R.drawable.ic_lg
        }

        DeviceType.ROKU.type.uppercase(Locale.ROOT) -> {
            R.drawable.ic_roku
        }

        DeviceType.VIZIO.type.uppercase(Locale.ROOT) -> {
            R.drawable.ic_vizio
        }

        else -> {
            R.drawable.ic_tv_default
        }
    }
}
