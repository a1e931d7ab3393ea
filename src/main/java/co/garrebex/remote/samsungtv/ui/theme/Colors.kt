/*
 * Each alias holds the same Color value as its Color.kt constant, so changing one there also
 * changes it here. The constants built from hex here have no upper-case twin.
 */
package co.garrebex.remote.samsungtv.ui.theme

import androidx.compose.ui.graphics.Color

// Lower-case names of the palette in Color.kt, plus the colours only used under these names.

val color127 = Color(0xFF1D2127)
val color131 = Color(0xFF2A2D31)
val color338 = Color(0xFF2E3338)
val color426 = Color(0xFF1F2426)
val color4F0 = Color4F0
val color636 = Color(0xFF363636)
val color6FF = Color6FF
val color7FC = Color7FC
val color858 = Color(0xFF585858)
val color86B = Color86B
val colorA31 = ColorA31
val colorAFF = ColorAFF
val colorB95 = ColorB95
val colorB9A = ColorB9A
val colorC67 = ColorC67
val colorCAC = Color(0xFFACACAC)
val colorCF0 = Color(0xFFE0ECF0)
val colorD5B = Color(0xFFFFCD5B)
val colorD96 = Color(0xFF1ECD96)
val colorE93 = Color(0xFF8E8E93)
val colorBlack = ColorBlack
val colorWhite = ColorWhite
val colorTransparent = ColorTransparent
