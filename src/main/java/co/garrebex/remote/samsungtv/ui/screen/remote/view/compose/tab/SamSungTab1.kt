/*
 * Lays out one row of a Samsung remote with four equal-width slots: a volume group, a MUTE/SETTING
 * column, an E_MANUAL/EXIT column and a channel group. A vertical spacer follows the row. Every
 * button passes its RemoteKey to the caller through onClick. Slot sizes come from
 * getWidthHeight4SamSung, and button shapes come from ratioSamSung.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.tab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import co.garrebex.remote.samsungtv.data.model.RemoteKey
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsungCH
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ButtonSamsungVol
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.getWidthHeight4SamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.compose.ratioSamSung
import co.garrebex.remote.samsungtv.ui.screen.remote.view.marginRemote
import co.garrebex.remote.samsungtv.ui.screen.remote.view.paddingRemote
import co.garrebex.remote.samsungtv.widget.screenWidth

@Composable
fun SamsungTab1(onClick: (key: RemoteKey) -> Unit) {
    // Only the first value is used. Four slots of width1, six paddings (end, two horizontal pairs,
    // start) and two margins add up to screenWidth, matching what getWidthHeight4SamSung
    // subtracts.
    val width1 = getWidthHeight4SamSung(screenWidth).first
    val localDens = LocalDensity.current
    // Two buttons of height width1 / ratio plus the spacer between them. A width1 of 65 at ratio
    // 1.3 gives 100dp plus two paddings.
    val groupHeight = width1 * 2 / ratioSamSung + (paddingRemote * 2)

    Row(
        modifier = Modifier.padding(horizontal = marginRemote),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each slot is a box of side width1, while the volume and channel groups are asked for
        // groupHeight.
        Box(modifier = Modifier.padding(end = paddingRemote).size(width1)) {
            ButtonSamsungVol(width1, groupHeight, onClick)
        }
        Box(modifier = Modifier.padding(horizontal = paddingRemote).size(width1)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ButtonSamsung(
                    remoteKey = RemoteKey.MUTE,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(ratioSamSung),
                    onClick = onClick
                )
                // This gap of two paddings is the padding term in groupHeight, so these stacked
                // pairs span the same height as the volume and channel groups.
                Spacer(modifier = Modifier.height(paddingRemote * 2f))
                ButtonSamsung(
                    remoteKey = RemoteKey.SETTING,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(ratioSamSung),
                    onClick = onClick
                )
            }
        }
        Box(modifier = Modifier.padding(horizontal = paddingRemote).size(width1)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ButtonSamsung(
                    remoteKey = RemoteKey.E_MANUAL,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(ratioSamSung),
                    onClick = onClick
                )
                Spacer(modifier = Modifier.height(paddingRemote * 2f))
                ButtonSamsung(
                    remoteKey = RemoteKey.EXIT,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(ratioSamSung),
                    onClick = onClick
                )
            }
        }
        Box(modifier = Modifier.padding(start = paddingRemote).size(width1)) {
            ButtonSamsungCH(width1, groupHeight, onClick)
        }
    }
    // Adds space below the row of one button height plus two paddings: a width1 of 65 gives 50dp
    // plus two paddings.
    SpaceSame(width1, ratioSamSung)
}

@Composable
fun SpaceSame(width1: Dp, ratio: Float) {
    Spacer(modifier = Modifier.height(paddingRemote * 2f + width1 / ratio))
}
