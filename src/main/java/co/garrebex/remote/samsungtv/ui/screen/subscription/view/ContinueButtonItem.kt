/*
 * Renders a full-width rounded continue button as a lazy-list item; tapping it starts a purchase
 * of the lifetime package. The click handler searches listPackage for a package whose isLifeTime()
 * is true and posts a SubscriptionAction.Purchase carrying that package and the activity to the
 * view model. The handler is remembered with the list, view model and activity as keys, so it is
 * rebuilt only when one of them changes.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.data.subscription.SubscriptionPackage
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionAction
import co.garrebex.remote.samsungtv.ui.screen.subscription.viewmodel.SubscriptionViewModel
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
private operator fun LazyItemScope.invoke(
    listPackage: List<SubscriptionPackage>,
    viewModel: SubscriptionViewModel,
    localActivity: Activity,
) {
    val modifier = Modifier
    // The shape is drawn by background itself; the clip that follows bounds later drawing,
    // including any click indication, to the same 8dp rounded corners.
    Box(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp)
            .fillMaxWidth()
            .height(50.dp)
            .background(color7FC, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickableSingle(
                onClick = remember(listPackage, viewModel, localActivity) {
                    {
                        // find returns the first match in list order, so for [monthly, lifetimeA,
                        // lifetimeB] the purchase uses lifetimeA.
                        val lifetimePackage =
                            listPackage.find { subscriptionPackage -> subscriptionPackage.isLifeTime() }
                        // With no lifetime package in the list, the tap does nothing and no action
                        // reaches the view model.
                        if (lifetimePackage != null) {
                            viewModel.postAction(
                                SubscriptionAction.Purchase(
                                    subscriptionPackage = lifetimePackage,
                                    activity = localActivity
                                )
                            )
                        }
                    }
                }
            )
    ) {
        // align comes from the enclosing Box scope and centres the bold white label in the 50dp
        // button.
        Text(
            text = stringResource(R.string.continue_btn),
            style = AppTextStyle.typography.titleSmall.copy(
                color = Color.White,
                fontWeight = FontWeight.Bold
            ),
            modifier = modifier.align(Alignment.Center),
        )
    }
}
