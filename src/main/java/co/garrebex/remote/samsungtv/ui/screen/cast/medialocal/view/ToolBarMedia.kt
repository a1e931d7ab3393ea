/*
 * Draws the title bar shared by the cast sheets as one row: a tinted back icon, a centred one-line
 * title and a fixed right-hand slot for the premium badge. ToolBarIPTV reuses ToolBarCast with the
 * badge forced off.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.medialocal.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorA31
import co.garrebex.remote.samsungtv.widget.IconSubscription
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Title bar of a cast sheet: the back arrow runs onLeftDrawable; a free user with a [nav] to
 * follow sees the premium badge on the right.
 */
@Composable
fun ToolBarCast(
    nav: NavController? = null,
    title: String,
    isPremium: Boolean,
    onLeftDrawable: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tap on the back icon goes through clickableSingle before onLeftDrawable runs.
        Icon(
            painter = painterResource(id = R.drawable.ic_media_back),
            contentDescription = "ic_back",
            modifier = Modifier
                .size(24.dp)
                .clickableSingle { onLeftDrawable() },
            tint = Color86B
        )
        // weight(1f) gives the title all the width left between the 24.dp icon and the 40.dp box;
        // a long title ends in an ellipsis on its one line.
        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.titleLarge.copy(color = ColorA31, fontSize = 18.sp)
        )
        // The box keeps its 40.dp even when empty, so the title stays in the same place with or
        // without the badge.
        Box(modifier = Modifier.size(40.dp)) {
            // The badge needs both a free user and a non-null nav; if either is missing, the slot
            // stays blank.
            if (!isPremium && nav != null) IconSubscription(nav)
        }
    }
}

/**
 * Title bar of the IPTV sheet: back arrow and title.
 */
@Composable
fun ToolBarIPTV(
    nav: NavController? = null,
    title: String,
    onBack: () -> Unit = {},
) {
    // isPremium is fixed to true, so the badge never shows here, whatever nav is.
    ToolBarCast(nav = nav, title = title, isPremium = true, onLeftDrawable = onBack)
}
