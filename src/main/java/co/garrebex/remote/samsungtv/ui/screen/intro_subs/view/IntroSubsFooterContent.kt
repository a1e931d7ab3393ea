/*
 * Draws the footer of the intro subscription list: a centred auto-renewal note, then a row of
 * restore, terms-of-use and privacy-policy links separated by bars. Each link auto-scales its text
 * and writes the size it settled on into its own state. An effect waits until all three links have
 * reported. It then puts the smallest size into the shared footerFontSize that styles every link,
 * so the three end up the same size.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorBlack
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.util.AppUtil
import co.garrebex.remote.samsungtv.util.TextAutoScale

/**
 * The context is kept only to read the locale, which picks the starting link size.
 */
private class IntroSubsFooterContent(val context: Context) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The padding before the background lies outside the transparent box, 24 dp to the sides
        // and 8 dp above and below. The padding after it adds 10 dp above and below the text,
        // inside the box.
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 8.dp)
                .background(color = colorTransparent, shape = RectangleShape)
                .fillMaxWidth(1.0f)
                .padding(horizontal = 0.dp, vertical = 10.dp),
            text = stringResource(R.string.renew_automatically),
            style = AppTextStyle.typography.bodyMedium.copy(
                color = colorBlack,
                fontSize = 13.sp,
            ),
            textAlign = TextAlign.Center,
        )

        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Font sizes reported back by each footer link after auto-scaling
            val restoreFontSize = remember { mutableFloatStateOf(value = 0.0f) }
            val termsFontSize = remember { mutableFloatStateOf(value = 0.0f) }
            val privacyFontSize = remember { mutableFloatStateOf(value = 0.0f) }

            // Shared link size, starting at the locale default: 14 sp for "en", 12 sp otherwise.
            val footerFontSize =
                remember {
                    // remember computes this once, so a locale change while the footer stays
                    // composed does not reset it. Any locale string other than exactly "en" gets
                    // 12 sp.
                    mutableFloatStateOf(value = if (AppUtil.getLocale(context = context) == "en") 14f else 12f)
                }

            // Once all links have reported a size, bring them all down to the smallest one
            LaunchedEffect(restoreFontSize.floatValue, termsFontSize.floatValue, privacyFontSize.floatValue) {
                // Zero means a link has not reported a size yet, so nothing happens until all
                // three are non-zero.
                if (restoreFontSize.floatValue != 0.0f
                    && termsFontSize.floatValue != 0.0f
                    && privacyFontSize.floatValue != 0.0f
                ) {
                    // This step is skipped when all three sizes already agree. That is what ends
                    // the cycle after the reset below relaunches the effect.
                    if (restoreFontSize.floatValue != termsFontSize.floatValue
                        || restoreFontSize.floatValue != privacyFontSize.floatValue
                    ) {
                        // Example: restore 14, terms 12.5 and privacy 13 give a shared size of
                        // 12.5.
                        footerFontSize.floatValue =
                            minOf(restoreFontSize.floatValue, minOf(termsFontSize.floatValue, privacyFontSize.floatValue))

                        // Writing the minimum back into all three keys relaunches the effect,
                        // which then finds equal values and stops. The links recompose at the new
                        // size and may report a smaller one if they still do not fit.
                        restoreFontSize.floatValue = footerFontSize.floatValue
                        termsFontSize.floatValue = footerFontSize.floatValue
                        privacyFontSize.floatValue = footerFontSize.floatValue
                    }
                }
            }

            // The restore link places TextAutoScale directly in a TextButton, while the other two
            // links go through FooterItem. Both paths report their fitted size the same way.
            TextButton({}) {
                // fontSize is the size, in sp, that the text settled on after fitting.
                TextAutoScale(
                    text = stringResource(R.string.restore),
                    style = AppTextStyle.typography.labelLarge.copy(
                        fontSize = footerFontSize.floatValue.sp,
                        color = colorBlack,
                    ),
                    onFontSizeChanged = { fontSize ->
                        restoreFontSize.floatValue = fontSize
                    },
                )
            }

            // Separators stay at a fixed 14 sp and take no part in the shared scaling.
            Text(
                text = "|",
                style = AppTextStyle.typography.labelLarge.copy(fontSize = 14.sp, color = colorBlack),
            )

            // FooterItem gets the shared size and the terms URL. It reports its fitted size
            // through the trailing lambda into termsFontSize.
            FooterItem(
                title = stringResource(R.string.term_of_use),
                url = AppEnvConfig.termUrl,
                fontSize = footerFontSize.floatValue,
            ) { fontSize ->
                termsFontSize.floatValue = fontSize
            }

            Text(
                text = "|",
                style = AppTextStyle.typography.labelLarge.copy(fontSize = 14.sp, color = colorBlack),
            )

            // This link follows the same pattern, reporting into privacyFontSize with the policy
            // URL.
            FooterItem(
                title = stringResource(R.string.privacy_policy),
                url = AppEnvConfig.policyUrl,
                fontSize = footerFontSize.floatValue,
            ) { fontSize ->
                privacyFontSize.floatValue = fontSize
            }
        }
    }
}
