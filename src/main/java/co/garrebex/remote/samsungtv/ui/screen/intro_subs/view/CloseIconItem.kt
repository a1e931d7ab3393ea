/*
 * Shows the subscription banner across the full width with a round close icon laid over its
 * top-left corner. Box stacks its children, so the inner Box is drawn above the banner image.
 * Tapping the icon goes through clickableSingle to navigateToHome. That method uses the
 * NavController held by the class to open the intro route and then the home route with the
 * argument true.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.navigateWithArg
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.navigation.NavController

class CloseIconItem(
  private val navController: NavController
) {

  /**
   * The intro route is navigated to before the home navigation, so that step always runs first.
   */
  private fun navigateToHome(navController: NavController) {
    navController.navigate(ScreenName.IntroScreen.route)
    navController.navigateWithArg(
      route = ScreenName.HomeScreen,
      arg = true
    )
  }

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Box(
      modifier = Modifier.then(Modifier)
    ) {
      // FillWidth scales the banner to the item width and keeps its aspect ratio, so the height
      // follows the image.
      Image(
        modifier = Modifier.fillMaxWidth(),
        painter = painterResource(R.drawable.banner_sub),
        contentDescription = "",
        contentScale = ContentScale.FillWidth,
      )

      // The 16dp start and top padding moves the close icon in from the banner's corner.
      Box(
        modifier = Modifier
          .padding(start = 16.dp, top = 16.dp)
          .wrapContentSize()
      ) {
        Image(
          modifier = Modifier
            .clip(CircleShape)
            .clickableSingle(
              onClick = { navigateToHome(navController) }
            ),
          painter = painterResource(R.drawable.ic_close_introsubs),
          contentDescription = "ic_close"
        )
      }
    }
  }

}
