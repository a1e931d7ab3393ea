/*
 * Pairs a locale string with the icon and name shown for it.
 */
package co.garrebex.remote.samsungtv.ui.screen.language.data

data class LanguageModel(
    val icon: Int,
    val locale: String,
    val displayName: String
)
