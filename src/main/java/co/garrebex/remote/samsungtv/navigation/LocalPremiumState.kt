package co.garrebex.remote.samsungtv.navigation

import androidx.compose.runtime.compositionLocalOf
import co.garrebex.remote.samsungtv.data.global.StorekitState

/** The store kit's premium state, which NavHostController provides to every destination. */
val LocalPremiumState = compositionLocalOf<StorekitState> { error("No LocalPremiumState provided") }
