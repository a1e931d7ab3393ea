/*
 * A row of five fixed-size star cells. With isShowGold, the caller's MutableIntState both decides
 * how many cells are filled and receives taps, so the same state drives display and input.
 */
package co.garrebex.remote.samsungtv.ui.screen.setting.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle

/**
 * Five star cells on [color], numbered in [textColor]. The gold bar shows stars up to goldRating
 * and sets it on a tap; the other bar shows all five.
 */
@Composable
fun RatingBarView(
    goldRating: MutableIntState,
    isShowGold: Boolean,
    imageVector: Painter,
    maxWidthRating: Dp,
    spacedWidthRating: Dp,
    color: Color,
    textColor: Color,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(spacedWidthRating)) {
        // star runs from 1 to 5, so a goldRating of 0 fills no cell and any value above 5 fills
        // all five.
        for (star in 1..5) {
            // Take the gold bar with goldRating 3: stars 1 to 3 are shown, while 4 and 5 are
            // transparent but still tappable. Without isShowGold, every star shows.
            val shown = !isShowGold || star <= goldRating.intValue
            // clickable comes after size and background, so the whole cell takes the tap. Tapping
            // star 3 writes 3, and tapping it again keeps 3; there is no way to clear the rating.
            // The bar without gold has taps disabled.
            Box(
                modifier = Modifier
                    .size(maxWidthRating)
                    .background(if (shown) color else Color.Transparent, RoundedCornerShape(8.dp))
                    .clickable(enabled = isShowGold) { goldRating.intValue = star },
                contentAlignment = Alignment.Center
            ) {
                if (shown) {
                    // The Box stacks the image and the number at its centre, with the number drawn
                    // over the star.
                    Image(painter = imageVector, contentDescription = "star $star")
                    Text(text = "$star", style = AppTextStyle.typography.bodySmall.copy(color = textColor))
                }
            }
        }
    }
}
