/*
 * Shows the subscription banner across the full width with a close icon laid over its top-left
 * corner, as a lazy-list item. Tapping the icon pops the navigation back stack; the click lambda
 * is remembered with navController as its key.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.navigation.NavController

@Composable
private operator fun LazyItemScope.invoke(
    navController: NavController,
) {
    val modifier = Modifier
    // Box stacks its children in order, so the close icon declared after the banner is drawn on
    // top of it.
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.banner_sub),
            contentDescription = "",
            modifier = modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // The 16dp start and top padding places the icon that far in from the banner's top-left
        // corner.
        Box(
            modifier = modifier
                .padding(start = 16.dp, top = 16.dp)
                .wrapContentSize()
        ) {
            // Clipping to a circle before the click modifier keeps the touch indication round
            // around the icon.
            Image(
                painter = painterResource(R.drawable.ic_close_introsubs),
                contentDescription = "ic_close",
                modifier = modifier
                    .clip(CircleShape)
                    .clickableSingle(
                        onClick = remember(navController) {
                            {
                                // popBackStack returns false when nothing can be popped; the
                                // result is ignored here.
                                navController.popBackStack()
                            }
                        }
                    ),
            )
        }
    }
}
