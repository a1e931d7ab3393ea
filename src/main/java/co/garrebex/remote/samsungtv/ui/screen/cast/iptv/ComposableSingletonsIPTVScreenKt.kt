/*
 * Keeps two composable item lambdas for the IPTV screen's lazy layouts as object fields, so each
 * is created only once. bottomSpacer is a full-width, 180 dp transparent spacer that leaves empty
 * scroll room after the last grid items. channelListTitle shows the channel list heading in a 20
 * sp display style, followed by a medium vertical gap.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.iptv

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent

/**
 * Each lambda has a receiver, so it can only be invoked inside its matching lazy scope: the grid
 * item scope for the spacer and the list item scope for the title.
 */
internal object ComposableSingletonsIPTVScreenKt {

    // Transparent spacer item at the end of the list
    val bottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(
            Modifier.height(180.dp)
                .fillMaxWidth()
                .background(colorTransparent, RectangleShape)
        )
    }

    // Title item above the channel list
    val channelListTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.lb_channel_list),
            style = AppTextStyle.typography.displayMedium.copy(
                color = Color(0xFF4E586B),
                fontSize = 20.sp,
                lineHeight = 21.sp
            )
        )
        VSpacing(AppDimens.mediumSpacing)
    }
}
