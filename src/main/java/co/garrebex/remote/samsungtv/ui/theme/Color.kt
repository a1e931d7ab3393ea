/*
 * Base colour constants for the app. Colors.kt aliases several of them under lower-case names, and
 * Theme.kt builds the Material scheme from them.
 */
package co.garrebex.remote.samsungtv.ui.theme

import androidx.compose.ui.graphics.Color

// Each colour is named after the last three hex digits of its value.

val Color050 = Color(0xFF1C2050)
val Color080 = Color(0xFF808080)
val Color465 = Color(0xFF3E4465)
val Color4C4 = Color(0xFFC4C4C4)
val Color4CD = Color(0xFFB3C4CD)
val Color4F0 = Color(0xFFDAE4F0)
val Color6FF = Color(0xFFF3F6FF)
val Color7F7 = Color(0xFFF7F7F7)
val Color7FC = Color(0xFF4A77FC)
val Color86B = Color(0xFF4E586B)
val Color9E9 = Color(0xFFE9E9E9)
val ColorA31 = Color(0xFF272A31)
val ColorAFF = Color(0xFFA7BAFF)
val ColorB95 = Color(0xFF7B8B95)
val ColorB9A = Color(0xFF808B9A)
val ColorC1D = Color(0xFF1A1C1D)
val ColorC67 = Color(0xFFFF4C67)
val ColorD2D = Color(0xFF2D2D2D)
val ColorEF3 = Color(0xFFEDEEF3)
/**
 * Black, white and transparent come straight from Compose rather than from hex values.
 */
val ColorBlack = Color.Black
val ColorWhite = Color.White
val ColorTransparent = Color.Transparent
