/*
 * Defines the app's single font family and the Material 3 type scale built from it. The theme
 * installs the scale, and screens copy entries with their own colour or size.
 */
package co.garrebex.remote.samsungtv.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R

/**
 * Only the Normal, SemiBold and Bold weights are bundled as font resources.
 */
val SFCompactFont = FontFamily(
    Font(R.font.sf_compact_regular, FontWeight.Normal),
    Font(R.font.sf_compact_semibold, FontWeight.SemiBold),
    Font(R.font.sf_compact_bold, FontWeight.Bold)
)

/**
 * Sizes and line heights are whole sp values. For example, style(34, FontWeight.Bold, 41) gives
 * 34sp text on a 41sp line.
 */
private fun style(size: Int, weight: FontWeight, lineHeight: Int) = TextStyle(
    fontFamily = SFCompactFont,
    fontWeight = weight,
    fontSize = size.sp,
    lineHeight = lineHeight.sp
)

object AppTextStyle {
    // Display styles are Bold, headline, title and label styles are SemiBold, and body styles are
    // Normal. The scale runs from 34sp down to 11sp.
    val typography = Typography(
        displayLarge = style(34, FontWeight.Bold, 41),
        displayMedium = style(28, FontWeight.Bold, 34),
        displaySmall = style(24, FontWeight.Bold, 30),
        headlineLarge = style(22, FontWeight.SemiBold, 28),
        headlineMedium = style(20, FontWeight.SemiBold, 26),
        headlineSmall = style(18, FontWeight.SemiBold, 24),
        titleLarge = style(17, FontWeight.SemiBold, 22),
        titleMedium = style(16, FontWeight.SemiBold, 21),
        titleSmall = style(15, FontWeight.SemiBold, 20),
        bodyLarge = style(17, FontWeight.Normal, 22),
        bodyMedium = style(15, FontWeight.Normal, 20),
        bodySmall = style(13, FontWeight.Normal, 18),
        labelLarge = style(15, FontWeight.SemiBold, 20),
        labelMedium = style(13, FontWeight.SemiBold, 18),
        labelSmall = style(11, FontWeight.SemiBold, 13)
    )
}
