/*
 * Shows a 40dp premium image. A click goes through clickableSingle and navigates to
 * ScreenName.SubscriptionScreen with a SubscriptionArg built from the caller's screenType and the
 * fixed value LAUNCH_APP.
 */
package co.garrebex.remote.samsungtv.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.cusNavigateWithArg
import co.garrebex.remote.samsungtv.ui.screen.subscription.data.SubscriptionArg

/**
 * Premium badge in a toolbar; a tap opens the paywall with screenType as the source screen.
 */
@Composable
fun IconSubscription(
    navController: NavController,
    screenType: String = "CAST"
) {
    Image(
        painter = painterResource(R.drawable.ic_premium),
        contentDescription = "ic_premium",
        modifier = Modifier
            .size(40.dp)
            .clickableSingle {
                // The true flag and the arg go to cusNavigateWithArg as they are. screenType is
                // CAST when the caller passes none.
                navController.cusNavigateWithArg(
                    ScreenName.SubscriptionScreen,
                    true,
                    arg = SubscriptionArg(screenType, "LAUNCH_APP")
                )
            }
    )
}
