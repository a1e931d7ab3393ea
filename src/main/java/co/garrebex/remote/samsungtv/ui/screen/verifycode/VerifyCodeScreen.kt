/*
 * Renders a PIN entry screen with a title, a description and a six-box code field.
 * VerifyCodeScreen keeps the typed code in remembered composition state and passes it down to
 * DecoratedTextField. DecoratedTextField draws one box per allowed character. It reports each edit
 * back through onValueChange, and the screen stores it, which triggers recomposition and redraws
 * the boxes. Edits that would exceed the length are never passed back, so the stored code never
 * grows past six characters.
 */
package co.garrebex.remote.samsungtv.ui.screen.verifycode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color131
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.colorWhite

/**
 * A BasicTextField whose decorationBox never calls the inner text field, so the text appears only
 * through `length` separate boxes. Each box shows the character at its own index. With length 6
 * and value "12", the first two boxes show 1 and 2 and the other four stay empty.
 */
@Composable
fun DecoratedTextField(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    boxWidth: Dp = 40.dp,
    boxHeight: Dp = 54.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
) {
    // The same shape is used for clipping and for the background, so both corners match.
    val boxShape = RoundedCornerShape(8.dp)
    // The gap goes between boxes and is also added into the row width.
    val spacing = 8.dp

    BasicTextField(
        modifier = modifier,
        value = value,
        onValueChange = {
            if (it.length <= length) {
                // Longer input is dropped whole, not trimmed. With length 6 and value "123456", a
                // paste that produces "1234567" is ignored, so the field keeps "123456".
                onValueChange.invoke(it)
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        enabled = enabled,
        singleLine = true,
        decorationBox = {
            Row(
                modifier = Modifier.size(
                    width = (boxWidth + spacing) * length,
                    height = boxHeight
                ),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.Top
            ) {
                // The row is sized (boxWidth + spacing) * length. With the defaults that is (40 +
                // 8) * 6 = 288dp. Six boxes plus five gaps take 280dp, leaving 8dp spare at the
                // end.
                repeat(length) { index ->
                    Box(
                        modifier = Modifier
                            .size(
                                width = boxWidth,
                                height = boxHeight
                            )
                            .clip(boxShape)
                            .background(color131, boxShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull returns null past the end of the value, and orEmpty turns that
                        // into an empty string. Unfilled boxes therefore render blank instead of
                        // throwing.
                        Text(
                            text = value.getOrNull(index)?.toString().orEmpty(),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.displayLarge.copy(
                                color = colorWhite,
                                fontSize = 24.sp
                            )
                        )
                    }
                }
            }
        },
    )
}

/**
 * Builds the PIN screen as a centred column on the color6FF background.
 */
@Composable
fun VerifyCodeScreen(
    navHostController: NavHostController,
    model: VerifyCodeViewModel = hiltViewModel()
) {
    // The code survives recomposition through remember, but not a configuration change, because
    // this is not rememberSaveable.
    var text by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color6FF, RectangleShape)
            .padding(start = 60.dp, end = 60.dp, top = 160.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.enter_pin),
            style = AppTextStyle.typography.displayLarge.copy(
                color = colorWhite,
                fontSize = 24.sp
            )
        )
        Text(
            text = stringResource(R.string.enter_pin_description),
            textAlign = TextAlign.Center,
            style = AppTextStyle.typography.bodySmall.copy(
                color = colorWhite.copy(0.6f),
                fontSize = 16.sp
            )
        )
        // length = 6 fixes both the number of boxes drawn and the cap on input. The callback
        // writes straight back to text, closing the loop that redraws the field.
        DecoratedTextField(
            modifier = Modifier.padding(top = 48.dp),
            value = text,
            length = 6,
            onValueChange = { text = it },
        )
    }
}
