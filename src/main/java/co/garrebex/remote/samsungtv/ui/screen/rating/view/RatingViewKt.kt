/*
 * Builds Jetpack Compose dialogs that ask the user to rate the app and leave feedback. RatingPopUp
 * and DialogRatingBasic render only while a caller-owned MutableState<Boolean> is true, and each
 * dialog's onDismissRequest writes true back, so only a button inside can close it. RatingPopUp
 * owns a second flag that shows FeedbackView inside its own Dialog content, so the feedback form
 * sits over the rating card. FeedbackView keeps two text states and hands them to TextFieldBase, a
 * thin TextField wrapper that writes each edit back into the given state. DialogRatingBasic holds
 * no state and delegates both buttons to caller lambdas.
 */
package co.garrebex.remote.samsungtv.ui.screen.rating.view

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.ui.screen.setting.view.RatingBarView
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color338
import co.garrebex.remote.samsungtv.ui.theme.color636
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import co.garrebex.remote.samsungtv.ui.theme.color858
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.colorCAC
import co.garrebex.remote.samsungtv.ui.theme.colorTransparent
import co.garrebex.remote.samsungtv.ui.theme.colorWhite
import co.garrebex.remote.samsungtv.widget.clickableSingle

/**
 * Shows the rating card while onShowRating.value is true. Inside the card, only the "No, thanks"
 * button writes false to that flag.
 */
@Composable
fun RatingPopUp(onShowRating: MutableState<Boolean>) {
    if (onShowRating.value) {
        // These states are remembered inside the if branch, so once onShowRating turns false they
        // leave composition. Reopening the card starts with the feedback form hidden and the
        // rating back at 4.
        val onShowFeedback = remember { mutableStateOf(false) }
        // The starting value of 4 is handed to the upper star bar as its goldRating state.
        val ratingService = remember { mutableIntStateOf(4) }
        Dialog(onDismissRequest = {
            // Dismissing from outside keeps the dialog shown
            onShowRating.value = true
        }, content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 25.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_rating),
                    contentDescription = "")
                Text(
                    text = stringResource(R.string.you_are_amazing),
                    style = AppTextStyle.typography.displaySmall.copy(
                        fontSize = 19.sp,
                        color = colorWhite,
                    ), modifier = Modifier.padding(top = 16.dp, bottom = 4.dp)
                )
                Text(
                    text = "1" + stringResource(R.string.leave_us_5_star),
                    style = AppTextStyle.typography.bodySmall.copy(
                        color = colorB9A,
                        fontWeight = FontWeight(400)
                    )
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    ) {
                    // TopStart alignment puts both bars at the same origin. A Box draws later
                    // children over earlier ones, so the yellow-star bar bound to ratingService
                    // lies on top of the black-star bar.
                    Box(contentAlignment = Alignment.TopStart) {
                        // The lower bar gets its own remembered state fixed at 5 and isShowGold
                        // false, with black stars and white text. The upper bar passes
                        // colorTransparent as its text color.
                        RatingBarView(
                            goldRating = remember { mutableIntStateOf(5) },
                            isShowGold = false,
                            imageVector = painterResource(R.drawable.ic_rating_blackstar),
                            maxWidthRating = 40.dp,
                            spacedWidthRating = 8.dp,
                            color = color858,
                            textColor = colorWhite,
                        )
                        RatingBarView(
                            goldRating = ratingService,
                            isShowGold = true,
                            imageVector = painterResource(R.drawable.ic_rating_yellowstar),
                            maxWidthRating = 40.dp,
                            spacedWidthRating = 8.dp,
                            color = color338,
                            textColor = colorTransparent,
                        )
                    }
                }
                // "Sure!" only sets onShowFeedback to true. The rating card stays up, and
                // FeedbackView, composed after this Column in the same Dialog content, opens its
                // own Dialog above it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color7FC, RoundedCornerShape(12.dp))
                        .clickableSingle(onClick = {
                            onShowFeedback.value = true
                        })
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Sure!", style = AppTextStyle.typography.titleSmall.copy(
                            color = colorWhite, fontWeight = FontWeight.Normal
                        )
                    )
                }

                // Setting onShowRating to false removes this whole branch. That includes any open
                // FeedbackView, because FeedbackView is composed inside this Dialog's content.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(colorTransparent, RectangleShape)
                        .clickableSingle(onClick = {
                            onShowRating.value = false
                        })
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "No, thanks", style = AppTextStyle.typography.titleSmall.copy(
                            color = colorWhite.copy(alpha = 0.5f),
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            FeedbackView(onShowFeedback)
        })
    }
}

/**
 * Shows the feedback form while onShowFeedback.value is true. As with the rating card, an outside
 * tap leaves it up, and only Cancel writes false.
 */
@Composable
fun FeedbackView(onShowFeedback: MutableState<Boolean>) {
    if (onShowFeedback.value) {
        // Both field states live inside the if branch, so closing with Cancel and reopening gives
        // empty fields. They use remember, not rememberSaveable, so a configuration change does
        // not keep them either.
        val textFieldFeedback = remember { mutableStateOf(TextFieldValue("")) }
        val textFieldEmail = remember { mutableStateOf(TextFieldValue("")) }
        Dialog(onDismissRequest = {
            // Dismissing from outside keeps the dialog shown
            onShowFeedback.value = true
        }, content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .background(color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 25.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.img_feedback),
                    contentDescription = "")
                Text(
                    text = "To help us best serve you and others, we appreciate for your feedback!",
                    style = AppTextStyle.typography.displaySmall.copy(
                        fontSize = 16.sp,
                        color = colorWhite,
                    ),
                    textAlign = TextAlign.Center
                    , modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 4.dp)
                )

                // The feedback field allows up to 7 lines. In its modifier chain, padding comes
                // before height and background, so the 12.dp vertical margin sits outside a 100.dp
                // box and the translucent background fills only that box.
                TextFieldBase(textFieldFeedback, "Give your feedback here...", 7,
                    Modifier
                        .padding(vertical = 12.dp)
                        .height(100.dp)
                        .background(
                            colorCAC.copy(alpha = 0.25f),
                            shape = RoundedCornerShape(8.dp)
                        ))
                // The email field is limited to 1 line and gets no extra height. No keyboard type
                // is set, so the email field uses the default text keyboard.
                TextFieldBase(textFieldEmail, "Your Email", 1,
                    Modifier.background(
                        colorCAC.copy(alpha = 0.25f),
                        shape = RoundedCornerShape(8.dp)
                    )
                )

                // The Done handler writes a debug log entry under the tag "Feedback" and does not
                // change onShowFeedback, so the form stays open after the tap.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .background(color7FC, RoundedCornerShape(12.dp))
                        .clickableSingle(onClick = {
                            Log.d("Feedback", "click sure")
                        })
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.done), style = AppTextStyle.typography.titleSmall.copy(
                            color = colorWhite, fontWeight = FontWeight.Normal
                        )
                    )
                }

                // Cancel clears only onShowFeedback, so the rating card beneath it remains shown.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(colorTransparent, RectangleShape)
                        .clickableSingle(onClick = {
                            onShowFeedback.value = false
                        })
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.cancel), style = AppTextStyle.typography.titleSmall.copy(color = colorWhite.copy(alpha = 0.5f), fontWeight = FontWeight.Normal
                        )
                    )
                }
            }
        })
    }
}

/**
 * The caller's MutableState is the only store of the text. The field reads valueText.value and
 * writes every change back, so the typed text shows only because the caller's state changes and
 * triggers recomposition. The text parameter is the placeholder, which TextField shows while the
 * input is empty.
 */
@Composable
fun TextFieldBase(valueText: MutableState<TextFieldValue>, text: String, maxLines: Int, modifier: Modifier) {
    // Every indicator color and the background are transparent, which removes the underline and
    // lets the background drawn by the caller's modifier show through. Typed text uses the same
    // 50% white as the placeholder.
    TextField(
        value = valueText.value,
        onValueChange = { valueText.value = it },
        modifier = modifier,
        placeholder = {
            Text(
                text = text,
                style = AppTextStyle.typography.titleSmall.copy(
                    color = colorWhite.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                ),
            )
        },
        maxLines = maxLines,
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorWhite.copy(alpha = 0.5f),
            backgroundColor = colorTransparent,
            cursorColor = colorCAC.copy(alpha = 0.25f),
            focusedIndicatorColor = colorTransparent,
            unfocusedIndicatorColor = colorTransparent,
            disabledIndicatorColor = colorTransparent)
    )
}

/**
 * Uses the same visibility rule as the other dialogs, but neither button touches onShowRating.
 * tabSure and tabCancel must set the flag to false themselves if the dialog should close.
 */
@Composable
fun DialogRatingBasic(
    onShowRating: MutableState<Boolean>,
    tabCancel: () -> Unit,
    tabSure: () -> Unit
) {
    // Nothing is remembered here, so the content is rebuilt each time onShowRating turns true.
    if (onShowRating.value) {
        Dialog(onDismissRequest = {
            // Dismissing from outside keeps the dialog shown
            onShowRating.value = true
        }, content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(color636, RoundedCornerShape(24.dp))
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This card shows only the request text and two buttons, with no image or star
                // bars.
                Text(
                    text = stringResource(R.string.leave_us_5_star),
                    style = AppTextStyle.typography.bodySmall.copy(
                        color = colorB9A,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(400)
                    )
                )
                // The 16.dp vertical padding comes after clickableSingle in the chain. This gives
                // the Sure button a taller bar than the 8.dp used by the other buttons, and all of
                // its padded area responds to taps.
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .background(color7FC, RoundedCornerShape(12.dp))
                        .clickableSingle(onClick = {
                            tabSure()
                        })
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.sure), style = AppTextStyle.typography.titleSmall.copy(
                            color = colorWhite, fontWeight = FontWeight.Normal
                        )
                    )
                }

                // The transparent background keeps this button's area clickable across the full
                // width without drawing a visible bar.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(colorTransparent, RectangleShape)
                        .clickableSingle(onClick = {
                            tabCancel()
                        })
                        .padding(vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.no_thanks), style = AppTextStyle.typography.titleSmall.copy(color = colorWhite.copy(alpha = 0.5f), fontWeight = FontWeight.Normal)
                    )
                }
            }
        })
    }
}
