/*
 * Three reusable composable lambdas for the online image-cast screen: a transparent 180dp-high
 * spacer for a lazy list, a search placeholder text and a search icon. Because they are vals on a
 * singleton object, each lambda is built once and the same instance is handed out every time one
 * is passed as a slot.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.mediaonline.castimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent

internal object CastImageOnlineScreenComposables {
    /**
     * Height is applied before fillMaxSize, so the height stays fixed at 180dp and only the width
     * fills the parent; the transparent background keeps it an invisible spacer.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(180.dp)
                .fillMaxSize()
                .background(
                    color = colorTransparent,
                    shape = RectangleShape
                )
        )
    }
    /**
     * Copies bodySmall with a fixed 14sp size, so theme changes to that style's size do not reach
     * this placeholder.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(
                R.string.search_or_type_url
            ),
            style = AppTextStyle.typography.bodySmall.copy(
                fontSize = 14.sp
            )
        )
    }
    /**
     * The fixed tint overrides the content colour the surrounding component would otherwise apply,
     * and the content description is a literal, not a localized resource.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                R.drawable.ic_search
            ),
            contentDescription = "ic_search",
            tint = Color(
                0xFF4E586B
            )
        )
    }
}
