/*
 * Lays out benefit icons with their text labels in a column inside a lazy list item, with two
 * benefits side by side in each row. Icons come from iconBenefit and labels from benefits, and
 * both hold resource IDs read from state, so replacing either list redraws the block. The icon at
 * position k in iconBenefit is shown with the label at position k in benefits, so benefits needs
 * at least as many entries as iconBenefit.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro_subs.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.util.TextAutoScale
import androidx.compose.ui.graphics.Color

/**
 * Both lists hold resource IDs: iconBenefit entries go to painterResource and benefits entries go
 * to stringResource.
 */
class BenefitsItem(
  private val iconBenefit: MutableState<List<Int>>,
  private val benefits: MutableState<List<Int>>
) {

  @Composable
  operator fun invoke(scope: LazyItemScope) {
    Column(
      modifier = Modifier
        .padding(horizontal = 20.dp)
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // index counts the rows of two icons, and it selects the strings in benefits.
      iconBenefit.value.chunked(2).forEachIndexed { index, item ->
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically
        ) {
          // For row index 1, itemIndex 0 and 1 read benefits[2] and benefits[3]. When the icon
          // count is odd, the last row holds a single column, and weight(1f) makes it take the
          // whole row width.
          item.forEachIndexed { itemIndex, icon ->
            Column(
              modifier = Modifier
                .weight(1f)
                .then(Modifier),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start
            ) {
              Row(
                modifier = Modifier
                  .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
              ) {
                // The paddings wrap the 28dp size, so each icon takes up 44dp by 44dp: 16 + 28
                // wide and 8 + 28 + 8 tall.
                Image(
                  modifier = Modifier
                    .padding(start = 16.dp)
                    .padding(vertical = 8.dp)
                    .size(28.dp),
                  painter = painterResource(icon),
                  contentDescription = null,
                  alignment = Alignment.Center,
                  contentScale = ContentScale.Fit,
                )
                // Each row shows two benefits
                TextAutoScale(
                  text = stringResource(benefits.value[index * 2 + itemIndex]),
                  color = Color.Black,
                  maxLines = 2
                )
              }
            }
          }
        }
      }
    }

  }
}
