/*
 * A modal card with a picture, an explanation and one button. The caller owns the visibility flag
 * and composes the dialog while it is true, and the button is the only code here that sets the
 * flag back to false.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color127
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Asks the user to accept the connection on the TV. A tap outside keeps it shown; "Got it" runs
 * onDismiss and then hides it.
 */
@Composable
fun DialogAllow(show: MutableState<Boolean>, onDismiss: () -> Unit) {
    // Dialog calls onDismissRequest on a back press as well as on a tap outside. Writing true here
    // means neither of these closes the dialog.
    Dialog(onDismissRequest = { show.value = true }) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color127, RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The picture is decorative, so contentDescription is null and accessibility services
            // skip it.
            Image(painter = painterResource(R.drawable.bg_allow), contentDescription = null)
            Text(
                text = stringResource(R.string.dialog_allow_description),
                modifier = Modifier.padding(vertical = 16.dp),
                textAlign = TextAlign.Center,
                style = AppTextStyle.typography.bodySmall.copy(color = colorWhite, fontSize = 14.sp)
            )
            // clickableSingle comes before background and padding, so the whole padded pill takes
            // the tap, not just the text.
            Text(
                text = stringResource(R.string.lb_got_it),
                modifier = Modifier
                    .clickableSingle {
                        // The caller's callback runs first and the flag is cleared after it, in
                        // the same click. The dialog then leaves the composition on the next
                        // recomposition.
                        onDismiss()
                        show.value = false
                    }
                    .background(color7FC, RoundedCornerShape(12.dp))
                    .padding(horizontal = 32.dp, vertical = 12.dp),
                style = AppTextStyle.typography.displayLarge.copy(color = colorWhite, fontSize = 18.sp)
            )
        }
    }
}
