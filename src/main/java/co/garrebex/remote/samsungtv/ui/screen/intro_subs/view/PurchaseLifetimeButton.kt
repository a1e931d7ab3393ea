/*
 * Draws a full-width continue button that buys the lifetime package. On tap it searches the
 * package list from the constructor for one whose isLifeTime() is true. It then posts a Purchase
 * action for that package, with the activity, to the view model. The search runs each time the
 * button is tapped, not when it is composed.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
import co.garrebex.remote.samsungtv.ui.screen.intro_subs.viewmodel.IntroSubscriptionAction
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class PurchaseLifetimeButton(
  private val listPackage: List<SubscriptionPackage>,
  private val viewModel: IntroSubsViewModel,
  private val localActivity: Activity
) {

  private fun purchaseLifetime(
    listPackage: List<SubscriptionPackage>,
    viewModel: IntroSubsViewModel,
    localActivity: Activity
  ) {
    // find returns the first package with isLifeTime() true, or null when none matches or the list
    // is empty.
    val lifeTeimPackage: SubscriptionPackage? = listPackage.find { it.isLifeTime() }
    // With no lifetime package, the tap posts nothing.
    lifeTeimPackage?.let {
      viewModel.postAction(
        IntroSubscriptionAction.Purchase(
          it, localActivity
        )
      )
    }
  }

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    // Modifier order matters here: the 24dp paddings sit outside the rounded background, the 50dp
    // height applies to the filled area, and the click region covers that same padded-in area.
    Box(
      modifier = Modifier
        .padding(horizontal = 24.dp)
        .padding(top = 24.dp)
        .fillMaxWidth()
        .height(50.dp)
        .background(color7FC, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(8.dp))
        .clickableSingle(
          onClick = { purchaseLifetime(listPackage, viewModel, localActivity) }
        ),
      contentAlignment = Alignment.TopStart,
    ) {
      // align(Alignment.Center) overrides the Box's TopStart alignment for this child, which
      // centres the label.
      Text(
        modifier = Modifier
          .align(Alignment.Center),
        text = stringResource(R.string.continue_btn),
        style = AppTextStyle.typography.titleSmall.copy(
          color = Color.White,
          fontWeight = FontWeight.Bold
        )
      )
    }
  }
}
