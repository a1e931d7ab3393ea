/*
 * Helpers for the cast tab: a grid that lays the cast tiles out three to a row, a gate that runs
 * an action only when a media permission is already held, and a gate that sends a free user who
 * has hit the cast limit to the subscription screen instead of running the action.
 */
package co.garrebex.remote.samsungtv.ui.screen.cast.main.view

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.data.cast.FunctionData
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg

/** Whether the free user has used up the casts remote config allows (LimitUsageState.isLimitCast). */
typealias Limit = Boolean

/** Three tiles a row. */
@Composable
fun GridFunction(listCast: List<FunctionData>, onClickFunction: (FunctionData) -> Unit) {
    val tile = CastScreenGridItemContent(listCast, onClickFunction)
    LazyColumn {
        // Rows round up: 7 tiles give (7 + 2) / 3 = 3 rows, 6 give 2, and an empty list gives
        // none.
        items((listCast.size + 2) / 3) { row ->
            Row {
                for (index in row * 3 until row * 3 + 3) {
                    // Cells past the end of the list still get an empty weighted Box, so the last
                    // of 7 tiles stays a third wide instead of filling its row.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
                        if (index < listCast.size) tile(index)
                    }
                }
            }
        }
    }
}

/** Runs onGranted when the app holds permission; otherwise asks for it through launcher. */
fun checkPermissionMedia(
    permission: String,
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>?,
    onGranted: () -> Unit
) {
    if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
        onGranted()
    } else {
        // On a grant, onGranted is not called from here, because the answer goes only to the
        // launcher's own callback. A null launcher makes the call do nothing.
        launcher?.launch(permission)
    }
}

/** Runs block unless the free user's casts are used up, which opens the paywall instead. */
fun checkLimitUsage(limit: Limit?, navController: NavController, block: () -> Unit) {
    // A null limit runs block just as false does; only true opens the subscription screen.
    if (limit == true) {
        navController.cusNavigateWithArg(ScreenName.SubscriptionScreen, true, arg = SubscriptionArg("CAST_HOME", "LAUNCH_APP"))
    } else {
        block()
    }
}
