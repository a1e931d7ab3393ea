/*
 * Splits the screen width, minus the remote's paddings and outer margins, into button sizes for
 * several remote layouts. Each function returns a pair of Dp values taken as shares of that
 * leftover width, and some derive the second value from the first through a ratio.
 */
package co.garrebex.remote.samsungtv.ui.screen.remote.view.compose

import androidx.compose.ui.unit.Dp
import co.garrebex.remote.samsungtv.ui.screen.remote.view.marginRemote
import co.garrebex.remote.samsungtv.ui.screen.remote.view.paddingRemote

var ratioRoku3 = 1.34f
var ratioRoku4 = 1.4f
var ratioFireTV2 = 1.2f
var ratioSamSung = 1.3f

fun getWidthHeight3Roku(screenWidth: Dp): Pair<Dp, Dp> {
    // Six paddings and two margins are removed, and the rest is split into 3.9 shares: a remain of
    // 390 gives 90 and 100.
    val remain = screenWidth.value - ((paddingRemote * 6).value + (marginRemote.value * 2))
    val width1 = 0.9 * remain / (3.9)
    val width2 = 1 * remain / (3.9)
    return Dp(width1.toFloat()) to Dp(width2.toFloat())
}

fun getWidthHeight4Roku(screenWidth: Dp): Pair<Dp, Dp> {
    val remain = screenWidth.value - ((paddingRemote * 6).value + (marginRemote.value * 2))
    val width1 = 1 * remain / (4.5)
    val width2 = 1.5 * remain / (4.5)
    return Dp(width1.toFloat()) to Dp(width2.toFloat())
}

fun getWidthHeight2FireTV(screenWidth: Dp): Pair<Dp, Dp> {
    // The margin term is multiplied by 2 * 1.5, so the margin is counted six times here rather
    // than twice.
    val remain = screenWidth.value - ((paddingRemote * 4).value + (marginRemote.value * 2) * 2 *
            1.5f)
    val width1 = 1 * remain / (3.5)
    val width2 = 1.5 * remain / (3.5)
    return Dp(width1.toFloat()) to Dp(width2.toFloat())
}

fun getWidthHeight3FireTV(screenWidth: Dp): Pair<Dp, Dp> {
    val remain = screenWidth.value - ((paddingRemote * 4).value + (marginRemote.value * 2) * 2 *
            1.5f)
    val width1 = 1 * remain / (3)
    // The second value is the height of two buttons of width width1 at ratioFireTV2, stacked with
    // a gap of two paddings.
    val width2 = width1 * 2 / ratioFireTV2 + (paddingRemote * 2).value
    return Dp(width1) to Dp(width2)
}

fun getWidthHeight3SamSung(screenWidth: Dp): Pair<Dp, Dp> {
    val remain = screenWidth.value - ((paddingRemote * 4).value + (marginRemote.value * 2))
    val width1 = 1 * remain / (4.3)
    val width2 = 2.3 * remain / (4.3)
    return Dp(width1.toFloat()) to Dp(width2.toFloat())
}

fun getWidthHeight4SamSung(screenWidth: Dp): Pair<Dp, Dp> {
    val remain = screenWidth.value - ((paddingRemote * 6).value + (marginRemote.value * 2))
    val width1 = 1 * remain / (4)
    // The formula matches groupHeight in SamsungTab1: a remain of 400 gives width1 100 and width2
    // of about 153.8 plus two paddings.
    val width2 = width1 * 2 / ratioSamSung + (paddingRemote * 2).value
    return Dp(width1) to Dp(width2)
}
