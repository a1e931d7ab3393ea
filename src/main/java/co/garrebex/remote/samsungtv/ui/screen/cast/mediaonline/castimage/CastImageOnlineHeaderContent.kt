/*
 * Draws the top bar of the online image screen: a back button, an optional search field and a
 * title, laid out in one centered row. Everything shown is read from the shared
 * CastImageOnlineState, so the bar recomposes as the cast flag, the results or the loading flag
 * change. The back button passes the current cast flag, the view model, the bottom sheet state,
 * the coroutine scope and the close callback to backImageOnline, which decides how to go back.
 * Search text lives in onTextField, and submitted queries reach the view model as SearchImage
 * actions.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class CastImageOnlineHeaderContent(
    private val imageOnlineState: MutableState<CastImageOnlineState>,
    private val viewModel: CastImageOnlineViewModel,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onCloseDialog: () -> Unit,
    private val onTextField: MutableState<String>,
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppDimens.regularSpacing,
                    vertical = AppDimens.regularSpacing
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val castState = imageOnlineState.value.isCast
            // Keyed on the cast flag, but both cases yield the same back drawable.
            val icClose = remember(castState) { R.drawable.ic_back }

            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .clickableSingle {
                        // isCast is read again when the button is tapped rather than taken from
                        // castState. The handler therefore sees the flag as it is at the tap, not
                        // as it was at the last composition.
                        backImageOnline(
                            isCast = imageOnlineState.value.isCast,

                            imageOnlineViewModel = viewModel,

                            modalBottomSheetState = modalBottomSheetState,

                            scope = scope,

                            onCloseDialog = onCloseDialog)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    painter = painterResource(icClose),
                    contentDescription = "ic_close",
                    tint = Color(0xFF272A31),
                )
            }

            // The search field is shown only while browsing results or loading them
            if (!imageOnlineState.value.isCast &&
                (imageOnlineState.value.imagesResult.isNotEmpty() || imageOnlineState.value.isLoading)
            ) {
                // onTextField holds the typed text across recompositions. The second lambda posts
                // the query as a search action, and the third is left empty.
                InputImageSearch(
                    onTextField,
                    { viewModel.postAction(CastImageOnlineAction.SearchImage(it)) },
                    {}
                )
            }

            // In cast mode the title names the casting view; otherwise it shows the plain online
            // image title.
            val castMediaTxt = if (castState)
                R.string.cast_online_image
            else
                R.string.online_image_title
            Text(
                text = stringResource(castMediaTxt),
                modifier = Modifier,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = AppTextStyle.typography.bodySmall.copy(
                    color = Color(0xFF272A31),
                    fontSize = 18.sp,
                    lineHeight = 22.sp
                ),
            )

            // A blank box the same size as the back button balances the row, so the centered title
            // stays in the middle.
            Box(modifier = Modifier.size(32.dp))
        }
    }
}
