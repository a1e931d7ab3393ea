/*
 * Holds the second remote page and the row layout that the remote pages share. A page passes rows
 * of keys and a slot that draws one key. The layout gives every cell the same size, derived from
 * the screen width. Clicks go straight to the caller's onClick with the tapped key.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonTextSamsung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.getWidthHeight4SamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ratioSamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.marginRemote
import co.garrebex.remote.samsungtv.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.samsungtv.widget.screenWidth

@Composable
fun SamsungTab2(onClick: (key: RemoteKey) -> Unit) {
    SamsungKeyRows(
        listOf(
            listOf(RemoteKey.KEY_1, RemoteKey.KEY_2, RemoteKey.KEY_3, RemoteKey.KEY_4),
            listOf(RemoteKey.KEY_5, RemoteKey.KEY_6, RemoteKey.KEY_7, RemoteKey.KEY_8),
            listOf(RemoteKey.KEY_9, RemoteKey.KEY_0, RemoteKey.PRE_CH, RemoteKey.CH_LIST)
        )
    ) { key, modifier ->
        // Digits show their label; the channel keys their icon and name.
        if (key == RemoteKey.PRE_CH || key == RemoteKey.CH_LIST) {
            ButtonSamsung(remoteKey = key, modifier = modifier, onClick = onClick)
        } else {
            ButtonTextSamsung(remoteKey = key, modifier = modifier, onClick = onClick)
        }
    }
}

/**
 * Rows of up to four keys with the widths and gaps of SamsungTab1's columns, so the pages line up.
 */
@Composable
fun SamsungKeyRows(rows: List<List<RemoteKey>>, button: @Composable (RemoteKey, Modifier) -> Unit) {
    // The cell width is computed from the screen width on each call, and only the first value of
    // the pair is used. Height comes from ratioSamSung below.
    val width1 = getWidthHeight4SamSung(screenWidth).first
    rows.forEach { keys ->
        Row(
            modifier = Modifier.padding(horizontal = marginRemote),
            horizontalArrangement = Arrangement.Start
        ) {
            keys.forEachIndexed { index, key ->
                val padding = when (index) {
                    0 -> Modifier.padding(end = paddingRemote)
                    3 -> Modifier.padding(start = paddingRemote)
                    else -> Modifier.padding(horizontal = paddingRemote)
                }
                // The padding is applied before the width, so it sits outside the fixed cell
                // width. A row of four is 4 × width1 plus 6 × paddingRemote wide, plus the two
                // margins.
                Box(modifier = padding.width(width1)) {
                    // aspectRatio derives each button's height from the cell width, so all keys
                    // share one size.
                    button(key, Modifier.fillMaxWidth().aspectRatio(ratioSamSung))
                }
            }
        }
        // The gap between rows equals the gap between inner cells, 2 × paddingRemote. It also
        // follows the last row.
        Spacer(modifier = Modifier.height(paddingRemote * 2f))
    }
}
