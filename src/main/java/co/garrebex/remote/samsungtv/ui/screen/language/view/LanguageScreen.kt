/*
 * Shows a language picker screen that reads its selection from LanguageViewModel and sends user
 * choices back to it as actions. The screen collects viewState and posts LanguageAction.Init once
 * when it first enters composition. It then lists every entry of listCountry as a tappable row. A
 * tap posts ChangeLanguage and does not change anything locally. The check mark moves only when
 * the view model emits a new languageCurrent, which the screen compares by code against each row.
 */
package co.garrebex.remote.samsungtv.ui.screen.language.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.BaseView
import co.garrebex.remote.samsungtv.ui.composables.AppBar
import co.garrebex.remote.samsungtv.ui.screen.language.LangCountry
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageAction
import co.garrebex.remote.samsungtv.ui.screen.language.LanguageViewModel
import co.garrebex.remote.samsungtv.ui.screen.language.listCountry
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.widget.clickableSingle
import androidx.navigation.NavController

@Composable
fun LanguageScreen(
    navController: NavController,
    model: LanguageViewModel = hiltViewModel()
) {
    // Each new viewState emission recomposes the screen, and languageCurrent is the only field
    // this screen reads from it.
    val state by model.viewState.collectAsState()
    val context = LocalContext.current

    // The remembered value is recreated whenever languageCurrent changes, but it always holds
    // R.string.language. The text itself is resolved by stringResource in the app bar against the
    // current resources.
    val title by remember(state.languageCurrent) {
        mutableIntStateOf(R.string.language)
    }

    // Wrapping listCountry means the list rows always read the latest list reference on each
    // recomposition.
    val supportLanguages by rememberUpdatedState(listCountry)
    // Follows state.languageCurrent on every recomposition and is used for the code comparison
    // that places the check mark.
    val selectedLanguage by rememberUpdatedState(state.languageCurrent)

    // Uses plain remember, not rememberSaveable, so the flag lasts only while this screen stays in
    // composition. Leaving and re-entering the screen, or a configuration change, posts Init
    // again.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    // Sends the initial action only once per composition lifetime
    LaunchedEffect(isInitialized) {
        // Setting isInitialized to true changes the effect key and restarts the effect. This early
        // return is what stops Init from being posted a second time.
        if (isInitialized) return@LaunchedEffect
        model.postAction(LanguageAction.Init(context))
        isInitialized = true
    }

    BaseView(
        topBar = {
            AppBar(
                navController = navController,
                isBack = true,
                isShowTitle = true,
                centerContent = {
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .clickableSingle {
                                // Tapping the arrow pops the back stack and goes through
                                // clickableSingle, not a plain clickable.
                                navController.popBackStack()
                            }
                    ) {
                        // The arrow is decorative here, so the surrounding Box carries the tap and
                        // the icon has no content description.
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.White
                        )
                    }
                },
                endContent = {
                    Box(
                        modifier = Modifier.size(30.dp, 45.dp),
                    ) {
                        // The title sits centred in a fixed 30 by 45 dp box passed as the app
                        // bar's end content.
                        Text(
                            modifier = Modifier.align(Alignment.Center),
                            text = stringResource(title),
                            textAlign = TextAlign.Center,
                            style = AppTextStyle.typography.bodySmall.copy(
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 20.sp
                            )
                        )
                    }
                }
            )
        },
        bottomBar = {},
        backgroundColor = Color.Black,
    ) {
        // The first padding applies the insets BaseView passes in, so the list starts below the
        // top bar.
        LazyColumn(
            modifier = Modifier
                .padding(it)
                .padding(top = 16.dp)
                .background(Color.Black)
        ) {
            // Each item.code serves as the LazyColumn key, so codes must be unique across
            // listCountry. Compose rejects duplicate keys in a lazy list.
            itemsIndexed(
                items = supportLanguages,
                key = { _, item -> item.code }
            ) { _: Int, item: LangCountry ->
                key(item.code) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(60.dp)
                            .background(Color(0xFF292929))
                            .pointerInput(Unit) {
                                // A tap only posts ChangeLanguage. The visible selection changes
                                // later, when the view model updates languageCurrent and viewState
                                // recomposes this list.
                                detectTapGestures(
                                    onTap = {
                                        model.postAction(
                                            LanguageAction.ChangeLanguage(item, context)
                                        )
                                    }
                                )
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Row(
                            modifier = Modifier.wrapContentSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Box(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                            ) {
                                // item.icon is a drawable resource id that painterResource loads.
                                Image(
                                    modifier = Modifier.size(40.dp),
                                    painter = painterResource(id = item.icon),
                                    contentDescription = null,
                                )
                            }
                            // item.displayName is a string resource id, so the label follows the
                            // app's current locale resources.
                            Text(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .wrapContentSize(),
                                text = stringResource(item.displayName),
                                textAlign = TextAlign.Center,
                                lineHeight = 28.sp,
                                style = AppTextStyle.typography.titleSmall.copy(color = Color.White)
                            )
                        }
                        // For example, if languageCurrent.code equals "en", only the row whose
                        // code is "en" draws the check image. Every other row leaves that end slot
                        // empty.
                        if (selectedLanguage.code == item.code) {
                            Box(
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Image(
                                    modifier = Modifier.size(30.dp),
                                    painter = painterResource(R.drawable.ic_check),
                                    contentDescription = "ic_check",
                                    colorFilter = ColorFilter.tint(Color.White),
                                )
                            }
                        }
                    }
                    // Uses a reference comparison with the last list element, so every row except
                    // the final one gets a divider below it. last() is never reached for an empty
                    // list, because itemsIndexed then produces no rows.
                    if (supportLanguages.last() !== item) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color.Black,
                        )
                    }
                }
            }
        }
    }
}
