/*
 * The third remote page, laid out by SamsungKeyRows in rows of four, three and two keys. The
 * shorter rows start at the left edge because of Arrangement.Start.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab

import androidx.compose.runtime.Composable
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonColorSamsung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsung

@Composable
fun SamsungTab3(onClick: (key: RemoteKey) -> Unit) {
    // This one list both forms the first row and selects the coloured button style, so a key added
    // here gets both.
    val colourKeys = listOf(RemoteKey.KEY_A, RemoteKey.KEY_B, RemoteKey.KEY_C, RemoteKey.KEY_D)
    SamsungKeyRows(
        listOf(
            colourKeys,
            listOf(RemoteKey.SOURCE, RemoteKey.INFO, RemoteKey.TTX),
            listOf(RemoteKey.KEYBOARD, RemoteKey.SEARCH)
        )
    ) { key, modifier ->
        if (key in colourKeys) {
            ButtonColorSamsung(remoteKey = key, modifier = modifier, onClick = onClick)
        } else {
            ButtonSamsung(remoteKey = key, modifier = modifier, onClick = onClick)
        }
    }
}
