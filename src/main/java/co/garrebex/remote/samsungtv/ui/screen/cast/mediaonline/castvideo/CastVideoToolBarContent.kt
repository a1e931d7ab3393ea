/*
 * Draws the cast toolbar, titled with the slide show string, with the premium flag read from state
 * so it redraws when that flag changes. The left icon calls backScreen with true, the view model
 * and the close callback.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view.ToolBarCast
import androidx.navigation.NavController

internal class CastVideoToolBarContent(
    private val navController: NavController,
    private val viewModel: CastVideoViewModel,
    private val onCloseDialog: () -> Unit,
    private val isPremium: State<Boolean>
) {
    @Composable
    fun Content() {
        val isPremium = isPremium.value
        ToolBarCast(
            nav = navController, title = stringResource(R.string.slide_show),
            isPremium = isPremium,
            onLeftDrawable = {
                backScreen(true, viewModel, onCloseDialog)
            },
        )
    }
}
