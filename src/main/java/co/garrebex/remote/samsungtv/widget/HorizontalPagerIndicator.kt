/*
 * Draws a centred row of small circles, one per pager page. The colour of each circle is chosen by
 * comparing its index with pagerState.currentPage. Because that state is read during composition,
 * the highlighted dot moves when the page changes.
 */
package co.garrebex.remote.samsungtv.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One dot per page; the current page's dot is drawn in activeColor.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    activeColor: Color,
    inactiveColor: Color,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then full width and 8dp vertical padding are added
    // after it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // Each dot is 8dp wide with 4dp padding on each side, so 5 pages take 5 × 16 = 80dp,
        // centred. A pageCount of 0 leaves only the padded empty row.
        repeat(pagerState.pageCount) { page ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .size(8.dp)
                    .background(
                        if (pagerState.currentPage == page) activeColor else inactiveColor,
                        CircleShape
                    )
            )
        }
    }
}
