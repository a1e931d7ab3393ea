/*
 * Shows a bottom sheet where the user types a numeric verification code, drawn as a row of
 * separate boxes, and returns the code once every box is filled. VerifyCodeBottomSheet keeps the
 * typed text in remembered state and passes it to DecoratedTextField, which accepts an edit only
 * if it fits the code length and draws one character per box. A LaunchedEffect keyed on the text
 * length calls the submit callback when the length reaches verifyCodeLength. While the sheet is
 * hidden the text is reset. Both the close icon and the back action go through onBack, which calls
 * onClose and then hides the sheet in a coroutine.
 */
package co.garrebex.remote.samsungtv.ui.screen.discover.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseBottomSheet
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color131
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows value one character per box across exactly length boxes. For example, value "12" with
 * length 4 shows 1, 2, blank, blank. The Number keyboard option only asks for a numeric keyboard,
 * and the filter below checks length only, so it does not reject non-digit characters.
 */
@Composable
fun DecoratedTextField(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    boxWidth: Dp = 30.dp,
    boxHeight: Dp = 54.dp,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit
) {
    // This spacing is added once per box to the Row width, giving (30 + 8) * length. For length 4
    // that is 152.dp, while the boxes and gaps themselves take 4 * 30 + 3 * 8 = 144.dp.
    val spaceBetweenBoxes = 8.dp
    val shape = RoundedCornerShape(8.dp)
    BasicTextField(
        value = value,
        onValueChange = {
            // Ignore input longer than the code
            if (it.length <= length) {
                // An edit that is too long is dropped whole, not cut down, so pasting more than
                // length characters leaves the current value unchanged.
                onValueChange(it)
            }
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        decorationBox = {
            // One box per code character; the inner text field itself is not drawn
            Row(
                modifier = Modifier
                    .size(
                        width = (boxWidth + spaceBetweenBoxes) * length,
                        height = boxHeight
                    ),
                horizontalArrangement = Arrangement.spacedBy(spaceBetweenBoxes),
                verticalAlignment = Alignment.Top
            ) {
                // item is the box index, running from 0 to length - 1.
                repeat(length) { item ->
                    Box(
                        modifier = Modifier
                            .size(width = boxWidth, height = boxHeight)
                            .clip(shape)
                            .background(color131, shape),
                        contentAlignment = Alignment.Center
                    ) {
                        // getOrNull returns null for an index past the end of value, which gives
                        // an empty box instead of an exception.
                        Text(
                            text = value.getOrNull(item)?.toString() ?: "",
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.titleLarge.copy(
                                color = colorWhite,
                                fontSize = 24.sp
                            )
                        )
                    }
                }
            }
        }
    )
}

@Composable
fun VerifyCodeBottomSheet(
    verifyCodeLength: Int,
    modalBottomSheetState: ModalBottomSheetState,
    onVerifyCode: (String) -> Unit,
    onClose: () -> Unit
) {
    // Survives recomposition, and is cleared in the hidden branch below so each opening of the
    // sheet starts with empty boxes.
    val code = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Submit as soon as the full code has been entered
    LaunchedEffect(code.value.length) {
        // Without the check for a positive length, a length of 0 would match the empty starting
        // code and submit at once. Because the effect is keyed on the length, the code is
        // submitted each time its length becomes verifyCodeLength, so deleting a character and
        // typing it again submits again.
        if (code.value.length == verifyCodeLength && verifyCodeLength > 0) {
            onVerifyCode(code.value)
        }
    }
    BaseBottomSheet(
        modalBottomSheetState,
        color6FF,
        sheetContent = {
            if (modalBottomSheetState.isVisible) {
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color6FF)
                            .padding(top = 160.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.enter_pin),
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = AppTextStyle.typography.titleLarge.copy(
                                color = colorWhite,
                                fontSize = 24.sp
                            )
                        )
                        Text(
                            text = stringResource(R.string.enter_pin_description),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.bodyMedium.copy(
                                color = colorWhite.copy(alpha = 0.6f),
                                fontSize = 16.sp
                            )
                        )

                        DecoratedTextField(
                            value = code.value,
                            length = verifyCodeLength,
                            modifier = Modifier.padding(top = 48.dp),
                            onValueChange = { code.value = it }
                        )
                    }
                    // Closes through onBack, the same path as the sheet's back action, so onClose
                    // runs before the sheet hides in both cases.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(20.dp)
                            .size(28.dp)
                            .clickableSingle { onBack(scope, modalBottomSheetState, onClose) },
                        contentDescription = "ic_check",
                        tint = colorWhite,
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(1.dp))
                // Writing state here resets the code during composition whenever the content is
                // built while the sheet is not visible.
                code.value = ""
            }
        }, onBack = {
            onBack(scope, modalBottomSheetState, onClose)
        })
}

/**
 * onClose runs right away, before the sheet starts to hide. hide() suspends until the sheet
 * finishes hiding, so it is launched in the caller's scope on Dispatchers.IO. A scope from
 * rememberCoroutineScope is cancelled when its composable leaves composition, which would cancel
 * the hide.
 */
fun onBack(
    scope: CoroutineScope,
    modalBottomSheetValue: ModalBottomSheetState,
    onClose: () -> Unit
) {
    onClose()
    scope.launch(Dispatchers.IO) {
        modalBottomSheetValue.hide()
    }
}
