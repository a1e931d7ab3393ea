/*
 * Supplies the channel list's two uppercase section headers, for favorites and for all channels.
 * Each is a composable lambda stored in one object, and the extension functions below call it with
 * their own item scope.
 */
package co.garrebex.remote.samsungtv.ui.screen.channel.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import java.util.Locale

// Section headers used as items of the channel list.
internal object ComposableSingletons {

    /**
     * Locale.ROOT keeps the uppercasing independent of the device locale; the style is bodyLarge
     * with a fixed 14sp size and 4sp letter spacing.
     */
    val favoriteHeader: @Composable LazyItemScope.() -> Unit = {
        val style = AppTextStyle.typography.bodyLarge.copy(
            color = colorB9A,
            fontSize = 14.sp,
            letterSpacing = 4.sp,
            lineHeight = 24.sp
        )
        Text(
            text = stringResource(R.string.favorite).uppercase(Locale.ROOT),
            modifier = Modifier.padding(vertical = 10.dp),
            style = style
        )
    }

    /**
     * Uses the same style and padding as favoriteHeader, so a style change must be made in both.
     */
    val allChannelsHeader: @Composable LazyItemScope.() -> Unit = {
        val style = AppTextStyle.typography.bodyLarge.copy(
            color = colorB9A,
            fontSize = 14.sp,
            letterSpacing = 4.sp,
            lineHeight = 24.sp
        )
        Text(
            text = stringResource(R.string.all_channels).uppercase(Locale.ROOT),
            modifier = Modifier.padding(vertical = 10.dp),
            style = style
        )
    }
}

/**
 * Renders the favorite header by passing this scope to the stored lambda.
 */
@Composable
fun LazyItemScope.HintItem() = ComposableSingletons.favoriteHeader(this)

@Composable
fun LazyItemScope.AllChannelsItem() = ComposableSingletons.allChannelsHeader(this)
