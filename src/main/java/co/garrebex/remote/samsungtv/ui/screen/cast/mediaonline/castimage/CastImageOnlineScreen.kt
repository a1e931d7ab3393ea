/*
 * A bottom sheet that searches online images, shows the results in a three-column grid and lets
 * the user pick one to cast. The screen reads view state from CastImageOnlineViewModel and
 * LimitUsageViewModel. It sends search, clear and cast actions to the view model through
 * postAction. It passes cast status, the current image and next/previous availability up to the
 * caller through callbacks. The back button goes through backImageOnline, which either leaves cast
 * mode or hides the sheet and closes the dialog.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.base.BaseView
import co.garrebex.remote.samsungtv.data.limit.usage.LimitUsageViewModel
import co.garrebex.remote.samsungtv.data.model.media.LocalMedia
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.util.ImageFromUrl
import co.garrebex.remote.samsungtv.widget.clickableSingle
import app.analytics.core.EventBus
import app.analytics.model.CustomEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CastImageOnlineScreen(
    viewModel: CastImageOnlineViewModel,
    navController: NavController,
    modalBottomSheetState: ModalBottomSheetState,
    onCloseDialog: () -> Unit,
    onScreenCast: (Boolean) -> Unit,
    onEnableNextPrevious: (LocalMedia?, Boolean, Boolean) -> Unit,
    limitUsageViewModel: LimitUsageViewModel = hiltViewModel()
) {
    val imageOnlineState by viewModel.viewState.collectAsState()
    val limitUsageState by limitUsageViewModel.viewState.collectAsState()
    // Keyed on isLimitCast, so the remembered state is rebuilt with the new value whenever the
    // usage-limit flag changes.
    val limitCast = remember(limitUsageState.isLimitCast) { mutableStateOf(limitUsageState.isLimitCast) }
    // The search text is held here rather than inside InputImageSearch, so that the effect below
    // can reset it.
    val onTextField = remember { mutableStateOf("") }
    // Restarts each time the result list changes, and empties the search field whenever the new
    // list has no items.
    LaunchedEffect(imageOnlineState.imagesResult) {
        if (imageOnlineState.imagesResult.isEmpty()) {
            onTextField.value = ""
        }
    }
    val stateGrid = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    // Runs on first composition and again on each change of isCast, so the parent always learns
    // the current cast mode.
    LaunchedEffect(imageOnlineState.isCast) {
        onScreenCast(imageOnlineState.isCast)
    }
    // Keyed on the current image, so a newer selection cancels a pending run. After fast
    // next/previous taps, only the last image gets scrolled to once its delay ends.
    LaunchedEffect(imageOnlineState.imageCurrent) {
        onEnableNextPrevious(
            imageOnlineState.imageCurrent,
            imageOnlineState.enableNext,
            imageOnlineState.enablePrevious
        )
        if (imageOnlineState.indexImage != null) {
            // delay after next and previous
            delay(300L)
            // The grid is scrolled only when the state carries an index, so the selected tile
            // comes into view after the switch.
            stateGrid.animateScrollToItem(imageOnlineState.indexImage!!)
        }
    }
    // The key is the sheet state object, not its visibility. The screen event is therefore sent
    // only if the effect starts while the sheet is already visible, not on every later show.
    LaunchedEffect(modalBottomSheetState) {
        if (modalBottomSheetState.isVisible) {
            // The event name follows the mode: "ONLINEIMAGE_CASTING" while casting, otherwise
            // "ONLINEIMAGE_SEARCH".
            val screenResume = if (imageOnlineState.isCast) {
                "ONLINEIMAGE_CASTING"
            } else {
                "ONLINEIMAGE_SEARCH"
            }
            EventBus.trackEvent(CustomEvent(screenResume, null))
        }
    }
    BaseBottomSheet(
        sheetState = modalBottomSheetState,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                // The content is composed only while the sheet is visible, so the field and grid
                // are built only when they can be seen.
                BaseView(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        IconButton(onClick = {
                            backImageOnline(
                                imageOnlineState.isCast,
                                viewModel,
                                modalBottomSheetState,
                                scope,
                                onCloseDialog
                            )
                        }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    backgroundColor = Color(0xFFF3F6FF)
                ) {
                    Column {
                        // A search sends the entered text as SearchImage. The clear icon sends
                        // ClearCast and leaves the text to the reset effect above.
                        InputImageSearch(onTextField, onSearch = { text ->
                            viewModel.postAction(
                                CastImageOnlineAction.SearchImage(
                                    text
                                )
                            )
                        }, onClear = {
                            viewModel.postAction(CastImageOnlineAction.ClearCast)
                        })
                        // The grid shares stateGrid with the effect that scrolls to the current
                        // image.
                        LazyVerticalGrid(columns = GridCells.Fixed(3), state = stateGrid) {
                            // The tapped item comes from this same list, so indexOf finds it. If
                            // equal entries repeat, the index of the first one is sent.
                            items(imageOnlineState.imagesResult) { media ->
                                ItemImageOnline(media, imageOnlineState.imageCurrent, onClick = { image ->
                                    viewModel.postAction(
                                        CastImageOnlineAction.ShowCastMedia(
                                            true,
                                            image,
                                            imageOnlineState.imagesResult.indexOf(image)
                                        )
                                    )
                                })
                            }
                        }
                    }
                }
            }
        },
        onBack = { })
}

/**
 * A single-line, pill-shaped search field whose text lives in the caller's state. A close icon
 * appears only while the text is non-empty, and the keyboard shows a Search action.
 */
@Composable
fun InputImageSearch(
    onTextField: MutableState<String>,
    onSearch: (String) -> Unit,
    onClear: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    TextField(
        value = onTextField.value,
        onValueChange = { onTextField.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .background(colorTransparent, RectangleShape),
        textStyle = AppTextStyle.typography.bodySmall.copy(fontSize = 14.sp),
        placeholder = {
            Text(text = stringResource(R.string.search_image))
        },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_search_input),
                contentDescription = "Search"
            )
        },
        trailingIcon = {
            if (onTextField.value.isNotEmpty()) {
                // This only calls onClear. The text itself stays until the caller changes
                // onTextField.
                IconButton(onClick = {
                    onClear()
                }) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = {
            // search only non-blank text, then close the keyboard
            if (onTextField.value.isNotBlank()) {
                onSearch(onTextField.value)
                keyboardController?.hide()
                focusManager.clearFocus()
            }
        }),
        singleLine = true,
        shape = RoundedCornerShape(70),
        colors = TextFieldDefaults.textFieldColors(
            textColor = Color(0xFF4E586B),
            backgroundColor = Color(0xFFDAE4F0),
            errorCursorColor = colorTransparent,
            focusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            leadingIconColor = Color(0xFF4E586B)
        )
    )
}

/**
 * A square, clickable tile showing one image from its URL, bordered when it matches the current
 * image.
 */
@Composable
fun ItemImageOnline(
    media: LocalMedia,
    imageCurrent: LocalMedia? = null,
    onClick: (LocalMedia) -> Unit
) {
    // The padding comes before clip and the click handler, so the 8dp gap around each tile is not
    // clickable. A border added later is drawn inside that gap.
    var modifier: Modifier = Modifier
        .padding(8.dp)
        .fillMaxWidth()
        .aspectRatio(1f)
        .clip(RoundedCornerShape(2.dp))
        .clickableSingle { onClick(media) }
    // highlight the image that is currently selected
    if (media.urlImage == imageCurrent?.urlImage) {
        // Tiles are matched by urlImage, not by object. With no current image the comparison is
        // against null, so no tile gets a border.
        modifier = modifier.border(2.dp, color7FC, RoundedCornerShape(2.dp))
    }
    Box(modifier = Modifier.padding(vertical = 0.dp)) {
        // The modifier goes to the image, not the Box, so the image itself carries the size, clip,
        // click and border.
        ImageFromUrl(media.urlImage, modifier)
    }
}

/**
 * Back navigation for the sheet. While casting, it only posts ShowCastMedia(false, null, null) and
 * returns, leaving the sheet open. Otherwise it starts hiding the sheet and closes the dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun backImageOnline(
    isCast: Boolean,
    imageOnlineViewModel: CastImageOnlineViewModel,
    modalBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onCloseDialog: () -> Unit
) {
    if (isCast) {
        imageOnlineViewModel.postAction(CastImageOnlineAction.ShowCastMedia(false, null, null))
        return
    }
    scope.launch {
        modalBottomSheetState.hide()
    }
    // Called right after the hide is launched, without waiting for it, so the dialog closes before
    // the hide animation ends.
    onCloseDialog()
}
