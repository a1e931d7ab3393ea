/*
 * Draws the browser's top and bottom bars around the page that WebViewPage shows. The address text
 * lives in a MutableState the caller owns, so typing writes to it directly, while onUrl receives
 * only the final address once the keyboard's Go is pressed. Load progress and the found-video
 * count arrive as plain values and every button reports through a callback, so the bars keep no
 * state of their own.
 */
package co.garrebex.remote.samsungtv.ui.screen.browser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color4F0
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.Color86B
import co.garrebex.remote.samsungtv.ui.theme.ColorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

/** Top bar of the browser: back (closes it), the address field, and the load progress. */
@Composable
fun ToolbarBrowser(
    navController: NavController,
    onTextUrl: MutableState<String>,
    progress: Float,
    visible: Boolean,
    onUrl: (String) -> Unit,
    onBack: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().background(ColorWhite)) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(painter = painterResource(R.drawable.ic_back), contentDescription = "ic_back", tint = Color86B)
            }
            // In the Row the text field fills the width left after the back button.
            InputBrowser(onTextUrl, onUrl)
        }
        // progress is read as a fraction from 0f to 1f, as LinearProgressIndicator expects; at 1f,
        // when loading ends, the bar is removed instead of being shown full, and it is also hidden
        // whenever visible is false.
        if (visible && progress < 1f) {
            LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth(), color = Color7FC)
        }
    }
}

/**
 * Address field: an address is opened (https:// added when missing), other text is searched on
 * YouTube.
 */
@Composable
fun InputBrowser(onTextUrl: MutableState<String>, onUrl: (String) -> Unit) {
    // The focus manager is taken during composition so the Go handler can release focus later.
    val focusManager = LocalFocusManager.current
    TextField(
        value = onTextUrl.value,
        onValueChange = { onTextUrl.value = it },
        modifier = Modifier.fillMaxWidth(),
        textStyle = AppTextStyle.typography.bodySmall.copy(fontSize = 14.sp, color = Color86B),
        placeholder = { Text(text = stringResource(R.string.search_or_type_url)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
        keyboardActions = KeyboardActions(onGo = {
            val text = onTextUrl.value.trim()
            if (text.isNotEmpty()) {
                // Reached only with non-blank text, because the text is trimmed before the
                // emptiness check; whitespace-only input opens nothing.
                onUrl(
                    when {
                        text.startsWith("http://") || text.startsWith("https://") -> text
                        '.' in text && ' ' !in text -> "https://$text"
                        else -> "https://www.youtube.com/results?search_query=" + java.net.URLEncoder.encode(text, "UTF-8")
                    }
                )
                // Focus is released only after a successful submit, which normally hides the
                // keyboard; blank input leaves focus and text as they were.
                focusManager.clearFocus()
            }
        }),
        singleLine = true,
        shape = RoundedCornerShape(70),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color4F0,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}

/** Bottom bar of the browser: back, forward, and the found videos (count) to cast. */
@Composable
fun BottomBrowser(onBack: () -> Unit, onForward: () -> Unit, count: Int, onCast: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().background(ColorWhite).padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(painter = painterResource(R.drawable.ic_previous), contentDescription = "back", tint = Color86B)
        }
        IconButton(onClick = onForward) {
            Icon(painter = painterResource(R.drawable.ic_next), contentDescription = "forward", tint = Color86B)
        }
        // The chip reacts to clicks even when count is 0; count only picks the background,
        // Color7FC above 0 and Color4F0 at 0.
        Row(
            modifier = Modifier.clickableSingle { onCast() }
                .background(if (count > 0) Color7FC else Color4F0, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painter = painterResource(R.drawable.ic_video), contentDescription = "cast", tint = ColorWhite, modifier = Modifier.size(20.dp))
            // The leading space sets the number apart from the icon, e.g. " 3".
            Text(text = " $count", color = ColorWhite)
        }
    }
}
