package co.garrebex.remote.samsungtv.ui.screen.widget.compose

import Y5.j_2
import Z1.a_2
import Z1.s_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import co.garrebex.remote.samsungtv.R
import com.facebook.appevents.m_2
import jf.b_2

@Composable
fun WidgetToggle(isNumber: (Boolean) -> Unit) {
    // The caller does not set this state, so the caller's mode tracks it only through isNumber.
    val isNumberState = remember { mutableStateOf(false) }
    val icon = remember(isNumberState.value) {
        mutableIntStateOf(
            if (isNumberState.value) R.drawable.ic_widget_toggle_number
            else R.drawable.ic_widget_toggle_function
        )
    }
    b_2.b(
        a_2(icon.intValue),
        "background",
        j_2.j(m_2.W(m_2.D(s_2.b, 56.dp), 66.dp)) {
            // Flip first, then report the new value. State starts false, so the first tap reports
            // true and shows the number icon.
            isNumberState.value = !isNumberState.value
            isNumber(isNumberState.value)
        },
        2
    )
}
