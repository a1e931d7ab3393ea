/*
 * Supplies Compose helpers: click modifiers without a ripple or with a temporary lockout, a
 * gradient painted at an angle, a weighted grid built from lazy rows, and a debouncer that runs
 * only the latest queued event. The modifiers built with composed keep their remembered state for
 * each element they are applied to. The count-based grid maps each index to itself and hands off
 * to the list-based grid.
 */
package co.garrebex.remote.samsungtv.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
fun getScreenWidth(): Float {
    // The width is in dp units, not pixels, and reading LocalConfiguration makes callers recompose
    // when the configuration changes, such as on rotation.
    val configuration = LocalConfiguration.current
    return configuration.screenWidthDp.toFloat()
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed lets remember keep one MutableInteractionSource per element, and indication = null
    // removes the ripple while clicks are still delivered.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    ) {
        onClick()
    }
}

/**
 * Clickable that ignores further clicks until 300 ms have passed since the last accepted one.
 */
fun Modifier.clickableSingle(
    enabled: Boolean = true,
    onClick: () -> Unit
) : Modifier = composed {
    if (!enabled) return@composed Modifier
    // The lock is kept in Compose state across recompositions; while it is false, clicks do
    // nothing.
    var isClickable by remember { mutableStateOf(true) }
    val isClickableFlow = MutableStateFlow(Unit)
    val coroutineScope = rememberCoroutineScope()
    val intervalMillis: Long = 300
    // Keyed on onClick and the scope, so a new lambda from the caller rebuilds the handler while
    // the lock state is kept.
    val clickHandler = remember(onClick, coroutineScope) {
        {
            if (isClickable) {
                // The lock is set before onClick runs, so a second tap arriving while onClick is
                // still running is dropped.
                isClickable = false
                onClick()
                coroutineScope.launch(Dispatchers.IO) {
                    delay(300L)
                    isClickable = true
                }
            }
        }
    }
    Modifier.clickable(
        onClick = clickHandler
    ).pointerInput(Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            isClickableFlow.debounce(intervalMillis).collectLatest {
                isClickable = true
            }
        }
    }
}

fun Modifier.gradientBackground(
    colors: List<Color>,
    angle: Float
): Modifier {
    return this.drawBehind {
        // Converts the angle from degrees to radians; 0 means left-to-right and 90 means
        // bottom-to-top.
        val angleRad = angle / 180f * PI
        val x = cos(angleRad).toFloat()
        val y = sin(angleRad).toFloat()
        // Half the diagonal, so before clamping the end point lies at corner distance from the
        // center.
        val radius = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
        val offset = Offset(x * radius, y * radius)
        // For a 100x100 box at angle 0, the offset is (70.7, 0), which clamps to (100, 50); at 90
        // it gives (50, 0). Subtracting y from the height flips screen y so that positive angles
        // point upward.
        val exactOffset = Offset(
            min(max(center.x + offset.x, 0f), size.width),
            size.height - min(max(center.y + offset.y, 0f), size.height)
        )
        // Mirrors the end point through the center, so the gradient crosses the middle; at angle 0
        // it runs from (0, 50) to (100, 50).
        val p = Offset(size.width, size.height) - exactOffset
        drawRect(
            brush = Brush.linearGradient(colors, start = p, end = exactOffset),
            topLeft = Offset.Zero,
            size = size
        )
    }
}

/**
 * Lazy [LazyListScope.items] grid.
 *
 * @param count The total items count.
 * @param nColumns The number of columns (items in a single grid line).
 * @param horizontalArrangement The horizontal arrangement.
 * @param modifier The modifier to apply to each row.
 * @param itemContent A block which describes the content of a single grid item.
 */
fun LazyListScope.gridItems(
    count: Int,
    nColumns: Int,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    itemContent: @Composable BoxScope.(index: Int) -> Unit,
) = gridItems(
    data = List(count) { it },
    nColumns = nColumns,
    horizontalArrangement = horizontalArrangement,
    modifier = modifier,
    itemContent = itemContent
)

/**
 * Lays [data] out in rows of [nColumns] items; [key], when given, keys each item's composition.
 */
fun <T> LazyListScope.gridItems(
    data: List<T>,
    nColumns: Int,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    key: ((T) -> Any)? = null,
    itemContent: @Composable BoxScope.(T) -> Unit,
) = items(
    count = if (data.isEmpty()) 0 else 1 + (data.size - 1) / nColumns,
) { rowIndex ->
    Row(
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // For 7 items in 3 columns the row count is 1 + 6/3 = 3, and row 2 visits indices 6, 7 and
        // 8, drawing item 6 followed by two spacers.
        for (columnIndex in 0 until nColumns) {
            val itemIndex = rowIndex * nColumns + columnIndex
            if (itemIndex < data.size) {
                val item = data[itemIndex]
                // Without a key function the key is null, and items are placed by position only.
                androidx.compose.runtime.key(key?.invoke(item)) {
                    // Equal weights split the row width across nColumns cells, and
                    // propagateMinConstraints passes the cell's minimum size to the content.
                    Box(
                        modifier = Modifier.weight(1f, fill = true),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = true
                    ) {
                        itemContent(item)
                    }
                }
            } else {
                // A spacer with the same weight keeps the cells of a short last row as wide as
                // those in full rows.
                Spacer(Modifier.weight(1f, fill = true))
            }
        }
    }
}

/**
 * Runs only the last event emitted within 100 ms.
 */
@Composable
fun <T> multipleEventsCutter(content: @Composable MultipleEventsCutterManager.() -> T): T {
    val debounceState = remember {
        // A one-slot buffer with DROP_OLDEST means tryEmit never suspends, and a newer event
        // replaces one not yet taken.
        MutableSharedFlow<() -> Unit>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }
    // content runs during composition; processEvent only queues the event, which runs later inside
    // the effect.
    val result = content(
        object : MultipleEventsCutterManager {
            override fun processEvent(event: () -> Unit) {
                debounceState.tryEmit(event)
            }
        }
    )
    // The constant key starts the collector once for the life of the composition; taps at 0, 50
    // and 120 ms run only the 120 ms event, 100 ms after it.
    LaunchedEffect(true) {
        debounceState
            .debounce(100)
            .collect { event -> event() }
    }
    return result
}
