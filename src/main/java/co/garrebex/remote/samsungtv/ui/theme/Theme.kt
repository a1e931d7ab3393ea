/*
 * Wraps content in Material 3 with the app's fixed light colour scheme and its type scale.
 */
package co.garrebex.remote.samsungtv.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * The scheme is built once, on first access of the object, and every theme call reuses it. Colour
 * roles not listed keep the defaults of lightColorScheme.
 */
object AppThemeManager {
    val colorTheme = lightColorScheme(
        primary = Color7FC,
        onPrimary = ColorWhite,
        background = Color6FF,
        onBackground = Color86B,
        surface = ColorWhite,
        onSurface = Color86B
    )
}

/**
 * The app has one light palette; darkTheme is accepted for the call site and picks nothing else.
 */
@Composable
fun UniversalRemoteTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = AppThemeManager.colorTheme,
        typography = AppTextStyle.typography,
        content = content
    )
}
