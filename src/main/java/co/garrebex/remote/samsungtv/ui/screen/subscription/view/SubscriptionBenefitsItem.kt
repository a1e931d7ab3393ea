/*
 * Lays out benefit icons and their texts as a two-column grid inside a lazy-list item. iconBenefit
 * is split into pairs, each pair becomes a Row, and each cell shows an icon followed by
 * auto-scaled text taken from benefits at the same flat position. Both lists are read through
 * MutableState, so assigning a new value to either recomposes the grid. benefits needs at least as
 * many entries as iconBenefit, since every icon looks up its text by index.
 */
package co.garrebex.remote.samsungtv.ui.screen.subscription.view

import androidx.compose.ui.layout.ContentScale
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.util.TextAutoScale
import androidx.compose.ui.graphics.Color

@Composable
private operator fun LazyItemScope.invoke(
    iconBenefit: MutableState<List<Int>>,
    benefits: MutableState<List<Int>>,
) {
    val modifier = Modifier
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth()
    ) {
        // Two benefits per row; the text index follows the icon's position.
        iconBenefit.value.chunked(2).forEachIndexed { index_x, chunk ->
            Row(
                modifier = modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The flat index is row times two plus column: the second cell of the second row
                // gives 1 * 2 + 1 = 3, the fourth icon and the fourth text.
                chunk.forEachIndexed { index_y, res ->
                    val index = index_x * 2 + index_y
                    // Equal weights split the row in half; when the icon count is odd, the last
                    // row holds one weighted cell, which then takes the whole width.
                    Column(modifier = Modifier.weight(1f)) {
                        Row(
                            modifier = modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is 28dp, inset 16dp from the cell's start with 8dp above
                            // and below, which sets the minimum height of each row.
                            Image(
                                painter = painterResource(res),
                                contentDescription = null,
                                modifier = modifier
                                    .padding(start = 16.dp)
                                    .padding(vertical = 8.dp)
                                    .size(28.dp),
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                            // benefits.value[index] throws if benefits is shorter than
                            // iconBenefit; the text may wrap to five lines while TextAutoScale
                            // sizes it.
                            TextAutoScale(
                                text = stringResource(benefits.value[index]),
                                color = Color.Black,
                                softWrap = true,
                                maxLines = 5
                            )
                        }
                    }
                }
            }
        }
    }
}
