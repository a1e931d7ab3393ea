/*
 * Draws a lazy-list footer: a centred auto-renew notice, then a row with a restore button and
 * terms and privacy links separated by bars. The three row labels share one fontSize state, and
 * each label reports back the size it ended up with. An effect keyed on those reports takes the
 * smallest one and writes it to the shared size and to all three reports, so the labels match. The
 * starting size comes from the locale reported by AppUtil.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorBlack
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.util.AppUtil
import co.garrebex.remote.samsungtv.util.TextAutoScale

class OldSubscriptionFooterItem(
    private val context: Context
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) {
            val renewAutomatically = stringResource(R.string.renew_automatically)
            // Fixed size for the notice. It takes no part in the shared sizing of the row below.
            val defaultFontSize = 13.sp
            // The outer padding comes before the background, so the transparent background and the
            // inner vertical padding sit inside the 24dp side margins.
            Text(
                text = renewAutomatically,
                modifier = Modifier
                    .padding(horizontal = 24.dp, vertical = 8.dp)
                    .background(colorTransparent)
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.displayLarge.copy(
                    color = colorBlack,
                    fontSize = defaultFontSize
                )
            )

            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A value of 0f means the label has not reported a size yet. The effect waits
                // until all three are non-zero.
                var restoreFontSize by remember { mutableFloatStateOf(0f) }
                var termsFontSize by remember { mutableFloatStateOf(0f) }
                var policyFontSize by remember { mutableFloatStateOf(0f) }

                // Starts at 14 for the "en" locale and 12 otherwise. It keeps its value when the
                // reported sizes change.
                var fontSize by remember(context) {
                    // The state is remembered with context as its key, so a different context
                    // instance rebuilds it at the locale maximum.
                    val maxFontSize = when {
                        AppUtil.getLocale(context) == "en" -> 14f
                        else -> 12f
                    }
                    mutableFloatStateOf(maxFontSize)
                }

                // Once all three labels have measured, shrink them all to the smallest size
                LaunchedEffect(
                    restoreFontSize,
                    termsFontSize,
                    policyFontSize
                ) {
                    // Returns until every label has reported, so a zero is never taken as the
                    // shared size.
                    if (restoreFontSize == 0f || termsFontSize == 0f || policyFontSize == 0f) return@LaunchedEffect
                    // After the assignments below, all three keys hold the same value. The
                    // relaunch they cause ends here, which stops the effect from looping.
                    if (restoreFontSize == termsFontSize && restoreFontSize == policyFontSize) return@LaunchedEffect

                    // For example, reports of 13, 11.5 and 12 set fontSize to 11.5, and every
                    // label is then drawn at 11.5sp.
                    fontSize = minOf(
                        restoreFontSize,
                        termsFontSize,
                        policyFontSize
                    )
                    // Writing the minimum back changes the effect keys, so the effect relaunches
                    // once and stops at the equality check.
                    restoreFontSize = fontSize
                    termsFontSize = fontSize
                    policyFontSize = fontSize
                }

                TextButton(
                    onClick = { }
                ) {
                    val restore = stringResource(R.string.restore)
                    // The size that TextAutoScale reports goes into restoreFontSize, one of the
                    // effect's keys.
                    TextAutoScale(
                        text = restore,
                        style = AppTextStyle.typography.titleSmall.copy(
                            color = colorBlack,
                            fontSize = fontSize.sp
                        ),
                        onFontSizeChanged = { restoreFontSize = it }
                    )
                }

                // Separators keep a fixed 14sp and are not part of the shared sizing.
                Text(
                    text = "|",
                    style = AppTextStyle.typography.titleSmall.copy(
                        color = colorBlack,
                        fontSize = 14.sp
                    )
                )

                val termOfUse = stringResource(R.string.term_of_use)
                // Receives the shared fontSize and reports its own size back through
                // onSizeCallback into termsFontSize.
                FooterItem(
                    title = termOfUse,
                    url = AppEnvConfig.termUrl,
                    fontSize = fontSize,
                    onSizeCallback = { termsFontSize = it }
                )

                Text(
                    text = "|",
                    style = AppTextStyle.typography.titleSmall.copy(
                        color = colorBlack,
                        fontSize = 14.sp
                    )
                )

                val privacyPolicy = stringResource(R.string.privacy_policy)
                // Follows the same pattern as the terms link, but reports into policyFontSize.
                FooterItem(
                    title = privacyPolicy,
                    url = AppEnvConfig.policyUrl,
                    fontSize = fontSize,
                    onSizeCallback = { policyFontSize = it }
                )
            }
        }
    }
}
