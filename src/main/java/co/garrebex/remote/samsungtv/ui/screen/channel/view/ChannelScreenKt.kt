/*
 * Draws the channel screen of a TV remote: a grid of favourite channels followed by a grid of all
 * channels, each tile showing the channel icon with a star toggle in its corner. ChannelScreen
 * collects viewState from ChannelViewModel and turns every user tap into a ChannelAction posted
 * back to it. New listChannels and listFavorite values from the view model then re-key the
 * remembered state and redraw the grids. ChannelItemsBase renders one tile and, on click, logs an
 * analytics event with the last saved TV model before handing the channel to its onClick callback.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.view

import app.analytics.core.EventBus
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.utils.JsonUtils
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelAction
import co.garrebex.remote.samsungtv.ui.screen.channel.viewmodel.ChannelViewModel
import co.garrebex.remote.samsungtv.ui.screen.discover.SaveDeviceInfo
import co.garrebex.remote.samsungtv.ui.screen.remote.view.navigateDiscoverScreen
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorB9A
import co.garrebex.remote.samsungtv.ui.theme.ColorTransparent
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.util.LoadImageFromTrustUrl
import co.garrebex.remote.samsungtv.widget.ToolBarRemote
import co.garrebex.remote.samsungtv.widget.clickableSingle
import co.garrebex.remote.samsungtv.widget.gridItems
import app.analytics.model.CustomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Renders one square tile with rounded corners: the icon fills the tile and calls onClick, and a
 * small round star button in the top-end corner calls onFavorite. The tile never changes favourite
 * state itself; the star only changes when the caller passes a new isFavorite.
 */
@Composable
fun ChannelItemsBase(
    isFavorite: Boolean,
    channel: Community.TVApp,
    onFavorite: (Community.TVApp) -> Unit,
    onClick: (Community.TVApp) -> Unit
) {
    val context = LocalContext.current
    // The local copy is keyed on the isFavorite parameter, so it is recreated whenever the caller
    // passes a different value; nothing in this function assigns it, so the star follows the
    // parameter.
    var isFavorite by remember(isFavorite) {
        mutableStateOf(isFavorite)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                ColorWhite,
                RoundedCornerShape(12.dp),
            )
            .clip(RoundedCornerShape(12.dp)),
    ) {
        // Receives the channel's iconURL, the modifier that carries the click handler, and
        // R.drawable.ic_channel_default as its third argument.
        LoadImageFromTrustUrl(
            channel.iconURL,
            Modifier
                .fillMaxSize()
                .clickableSingle {
                    // Logs the launched channel together with the last connected TV's model and OS
                    CoroutineScope(Dispatchers.IO).launch {
                        // The event is built on a new IO coroutine, so the shared-preferences read
                        // and JSON decode run off the main thread; onClick below runs right away
                        // and does not wait for the event.
                        val latestDeviceModel =
                            SharePreferenceService(context).getLatestDeviceModel()
                        val device =
                            if (latestDeviceModel != "")
                                JsonUtils.jsonBuilder.decodeFromString<SaveDeviceInfo>(
                                    deserializer = SaveDeviceInfo.serializer(),
                                    string = latestDeviceModel
                                ) else SaveDeviceInfo()

                        // The event is named channel_launch_app and carries three keys:
                        // channel_app from the tile's channel name, tv_model and tv_os_version
                        // from the decoded device.
                        mapOf(
                            "channel_app" to channel.name,
                            "tv_model" to device.modelName,
                            "tv_os_version" to device.os,
                        ).let {
                            EventBus.trackEvent(CustomEvent("channel_launch_app", it))
                        }
                    }
                    // Called in the same click handler right after the coroutine is launched, so
                    // navigation or opening the channel is not delayed by logging.
                    onClick(channel)
                },
            R.drawable.ic_channel_default,
        )
        // Star overlay, inset 4dp in the tile's top-end corner, with a circular gradient from 41%
        // black to solid black behind the icon.
        Box(
            modifier = Modifier
                .padding(4.dp)
                .wrapContentSize()
                .align(Alignment.TopEnd)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.41f), Color.Black),
                    ),
                    CircleShape,
                )
                .clip(CircleShape)
                .clickableSingle {
                    // Only reports the tap; the parent decides whether it favourites or
                    // unfavourites the channel.
                    onFavorite(channel)
                },
        ) {
            Image(
                painter = painterResource(
                    when (isFavorite) {
                        // A true flag shows the filled star, otherwise the outlined star.
                        true -> R.drawable.ic_channel_star
                        else -> R.drawable.ic_channel_outlinestar
                    },
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
            )
        }
    }
}

/**
 * Hosts the channel list in a Scaffold with a toolbar and picks one of three bodies from
 * viewState: the grids when a device is connected and channels exist, a reload prompt when a
 * device is connected but the list is empty, and a connect prompt when deviceConnected is null.
 */
@Composable
fun ChannelScreen(
    navController: NavController,
    viewModel: ChannelViewModel,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so values
    // emitted in the background show up when the screen returns.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Used only as a remember key for listAll; each tap on the reload button assigns a fresh
    // random value.
    var uuid by remember {
        mutableStateOf("")
    }
    // Rebuilt from the current listChannels whenever listChannels, listFavorite or uuid changes.
    var listAll by remember(viewState.listChannels, viewState.listFavorite, uuid) {
        // Starts as the current listChannels each time a key changes; nothing on this screen
        // assigns it afterwards.
        mutableStateOf(
            viewState.listChannels,
        )
    }
    // rememberUpdatedState keeps this pointing at the newest deviceConnected from each
    // recomposition.
    val deviceConnected by rememberUpdatedState(viewState.deviceConnected)

    var isInitialized by remember {
        mutableStateOf(false)
    }
    LaunchedEffect(Unit) {
        // The remembered flag means Init is posted once per entry into composition;
        // LaunchedEffect(Unit) also runs only on entry.
        if (!isInitialized) {
            isInitialized = true
            viewModel.postAction(ChannelAction.Init)
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        topBar = {
            ToolBarRemote(
                stringResource(R.string.channels),
                null,
                navController,
            )
        },
        backgroundColor = ColorTransparent,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.BottomEnd,
        ) {
            // Branch order matters: the grids need both a device and a non-empty list, the next
            // branch catches a device with no channels, and a null deviceConnected always falls to
            // the connect prompt whatever the list holds.
            if (deviceConnected != null && listAll.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 20.dp),
                ) {
                    item {
                        // Header placed above the favourites grid.
                        HintItem()
                    }
                    // Favourites grid: one cell per id in listFavorite, with 3, a 12dp bottom
                    // padding and 12dp spacing passed to gridItems.
                    gridItems(
                        viewState.listFavorite.size,
                        3,
                        Modifier.padding(bottom = 12.dp),
                        Arrangement.spacedBy(12.dp),
                    ) { index ->
                        val appState = remember {
                            derivedStateOf {
                                // Each cell searches listAll for the channel whose id equals the
                                // favourite id at its index; an id with no match yields null and
                                // the cell draws nothing. Example: listFavorite [7, 9] with
                                // listAll holding only id 7 gives a tile for 7 and an empty cell
                                // for 9.
                                listAll.find { it.id == viewState.listFavorite[index] }
                            }
                        }
                        val app = appState.value
                        if (app != null) {
                            // isFavorite is fixed to true here, so the star is always filled and a
                            // tap always posts UnFavorite.
                            ChannelItemsBase(
                                isFavorite = true,
                                channel = app,
                                onFavorite = {
                                    viewModel.postAction(
                                        ChannelAction.UnFavorite(it.id),
                                    )
                                },
                                onClick = { it ->
                                    viewModel.postAction(
                                        ChannelAction.OpenChannelAction(it),
                                    )
                                },
                            )
                        }
                    }
                    item {
                        // Header separating the favourites from the full list.
                        AllChannelsItem()
                    }
                    gridItems(
                        listAll.size,
                        3,
                        Modifier.padding(bottom = 12.dp),
                        Arrangement.spacedBy(12.dp),
                    ) { index ->
                        val app = listAll[index]
                        // Recomputed whenever listFavorite changes, so toggling a favourite in
                        // either grid also updates the star of the matching tile in this one.
                        val isFavorite by remember(viewState.listFavorite) {
                            mutableStateOf(viewState.listFavorite.contains(app.id))
                        }
                        ChannelItemsBase(
                            isFavorite = isFavorite,
                            channel = app,
                            onFavorite = {
                                when (viewState.listFavorite.contains(app.id)) {
                                    true -> {
                                        viewModel.postAction(
                                            ChannelAction.UnFavorite(it.id),
                                        )
                                    }

                                    else -> {
                                        viewModel.postAction(
                                            ChannelAction.Favorite(
                                                it.id,
                                                it.name,
                                            ),
                                        )
                                    }
                                }
                            },
                            onClick = {
                                viewModel.postAction(
                                    ChannelAction.OpenChannelAction(it),
                                )
                            },
                        )
                    }
                }
            } else if (deviceConnected != null) {
                // Shown when a device is connected but listAll is empty: a message and a round
                // reload button.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.empty_channel),
                        style = AppTextStyle.typography.displaySmall.copy(color = Color86B),
                    )
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(Color7FC)
                            .clickable {
                                // Reloads the channels; the new id also re-keys listAll
                                viewModel.postAction(ChannelAction.GetListChannel())
                                // The new uuid changes listAll's remember key, so listAll is
                                // rebuilt from listChannels on the next recomposition even if the
                                // view model emits an equal list.
                                uuid = UUID.randomUUID().toString()
                            },
                    ) {
                        Image(
                            painterResource(R.drawable.ic_return),
                            null,
                            Modifier
                                .align(Alignment.Center)
                                .size(16.dp),
                            colorFilter = ColorFilter.tint(ColorWhite),
                        )
                    }
                }
            } else {
                // Shown when deviceConnected is null: an illustration, a prompt, a Connect button
                // and a description.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painterResource(R.drawable.ic_no_channel),
                        null,
                        Modifier
                            .padding(horizontal = 40.dp)
                            .padding(top = 16.dp, end = 16.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                    Text(
                        stringResource(R.string.connect_tv_to_continue),
                        style = AppTextStyle.typography.bodySmall.copy(
                            color = Color86B,
                            fontSize = 16.sp,
                        ),
                    )
                    // The padding sits after background and clickableSingle in the chain, so the
                    // tinted background and the click area both cover the 20dp by 8dp padding
                    // around the text.
                    Text(
                        stringResource(R.string.connect),
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .background(Color7FC, RoundedCornerShape(8.dp))
                            .clickableSingle {
                                // Opens device discovery with this screen's NavController; once a
                                // device connects, deviceConnected changes and one of the other
                                // branches is shown.
                                navigateDiscoverScreen(navController)
                            }
                            .padding(horizontal = 20.dp, vertical = 8.dp),
                        style = AppTextStyle.typography.displayLarge.copy(
                            color = ColorWhite,
                            fontSize = 16.sp,
                        ),
                    )
                    Text(
                        stringResource(R.string.connect_description),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 20.dp),
                        textAlign = TextAlign.Center,
                        style = AppTextStyle.typography.bodySmall.copy(color = ColorB9A),
                    )
                }
            }
        }
    }
}
