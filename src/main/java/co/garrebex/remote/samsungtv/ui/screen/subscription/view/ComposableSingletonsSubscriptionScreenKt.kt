/*
 * Holds a shared composable lambda that adds a large vertical gap as a lazy list item.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import co.garrebex.remote.samsungtv.ui.composables.VSpacing
import co.garrebex.remote.samsungtv.ui.res.AppDimens

/**
 * As an object, its lambda is created once and shared by all callers.
 */
internal object ComposableSingletonsSubscriptionScreenKt {
  /**
   * Vertical spacer item for the subscription list.
   */
  val lambda1: @Composable LazyItemScope.() -> Unit = {
        VSpacing(AppDimens.largeSpacing)
    }
}
