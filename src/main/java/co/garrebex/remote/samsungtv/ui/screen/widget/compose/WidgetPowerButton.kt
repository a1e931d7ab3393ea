package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import Hc.r_2
import Y5.j_2
import Z1.a_2
import Z1.s_2
import Z1.u_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import com.facebook.appevents.m_2
import jf.b_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun WidgetPowerButton(
    modifier: u_2 = s_2.b,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    val jobHolder = remember { mutableStateOf<Job?>(null) }
    // Jobs run in this composition's scope, so leaving composition within the 200 ms cancels the
    // job and onClick never runs.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on isPressed, so the off drawable shows while pressed and the on drawable returns
    // after onClick.
    val icon = remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) {
                R.drawable.ic_noti_off
            } else {
                R.drawable.ic_noti_on
            }
        )
    }

    b_2.b(
        a_2(icon.intValue),
        "background",
        j_2.j(r_2.o(m_2.P(modifier, size), size)) {
            // Show the pressed icon briefly, then run the click action
            jobHolder.value?.cancel()
            // A tap cancels any pending job first, so taps under 200 ms apart run onClick once,
            // for the last tap. A cancelled job stops in delay before onClick.
            jobHolder.value = coroutineScope.launch {
                isPressed.value = true
                delay(200)
                onClick()
                isPressed.value = false
            }
        },
        2
    )
}

@Composable
fun WidgetPowerButton2(
    modifier: u_2 = s_2.b,
    size: Dp = 56.dp,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    val jobHolder = remember { mutableStateOf<Job?>(null) }
    val coroutineScope = rememberCoroutineScope()
    val icon = remember(isPressed.value) {
        mutableIntStateOf(
            if (isPressed.value) {
                R.drawable.ic_widget_power_button_off
            } else {
                R.drawable.ic_widget_power_button_on
            }
        )
    }

    b_2.b(
        a_2(icon.intValue),
        "background",
        j_2.j(r_2.o(m_2.P(modifier, size), size)) {
            // Show the pressed icon briefly, then run the click action
            jobHolder.value?.cancel()
            // Same debounce as WidgetPowerButton.
            jobHolder.value = coroutineScope.launch {
                isPressed.value = true
                delay(200)
                onClick()
                isPressed.value = false
            }
        },
        2
    )
}
