/*
 * State flows one way. The view model's intro list sets both the page count and the page content,
 * the pager state holds the position, and a remembered local holds the dialog flag. The view model
 * only hears about button presses, while scrolling, the rating dialog and navigation are all
 * handled here in the composable.
 */
package co.garrebex.remote.samsungtv.ui.screen.intro.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.data.utils.LinkUtil
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.ui.composables.AppButton
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroAction
import co.garrebex.remote.samsungtv.ui.screen.intro.viewmodel.IntroViewModel
import co.garrebex.remote.samsungtv.ui.screen.rating.view.DialogRatingBasic
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.Color4CD
import co.garrebex.remote.samsungtv.ui.theme.Color7FC
import co.garrebex.remote.samsungtv.ui.theme.colorB9A
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.colorA31
import co.garrebex.remote.samsungtv.widget.HorizontalPagerIndicator
import kotlinx.coroutines.launch

/**
 * Pages through the intro; the button on the last page opens the rating dialog, and either answer
 * marks the intro as seen and goes on to the intro paywall.
 */
@Composable
fun IntroScreen(
    navController: NavController,
    viewModel: IntroViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val state by viewModel.viewState.collectAsState()
    // The count lambda reads the latest state, so a list that changes after the first frame
    // resizes the pager. An empty list gives zero pages.
    val pagerState = rememberPagerState { state.listIntro.size }
    val coroutineScope = rememberCoroutineScope()
    // remember keeps this flag across recompositions only. It does not survive recreation of the
    // activity.
    val showRating = remember { mutableStateOf(false) }

    // Both dialog answers share this lambda. It clears the flag, builds a SharePreferenceService
    // from the context directly, and then navigates. navigate is called without popping, so the
    // intro stays on the back stack.
    val leaveIntro = {
        showRating.value = false
        SharePreferenceService(context).setIsNotFirstOpen()
        navController.navigate(ScreenName.IntroSubscription.route)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color6FF),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the pager all the height left over by the indicator, the button and the
        // banner.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
            val intro = state.listIntro[page]
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The image takes whatever height the two texts leave and scales to fit without
                // cropping.
                Image(
                    painter = painterResource(intro.image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    contentScale = ContentScale.Fit
                )
                Text(
                    text = stringResource(intro.title),
                    modifier = Modifier.padding(top = AppDimens.regularSpacing),
                    style = AppTextStyle.typography.titleLarge.copy(color = colorA31, fontSize = 24.sp)
                )
                Text(
                    text = stringResource(intro.description),
                    modifier = Modifier.padding(AppDimens.regularSpacing),
                    textAlign = TextAlign.Center,
                    style = AppTextStyle.typography.bodyMedium.copy(color = colorB9A)
                )
            }
        }
        HorizontalPagerIndicator(pagerState, Color7FC, Color4CD)
        // currentPage is read at click time, and the action is posted before the branch, so the
        // view model sees every press. With three pages, presses on pages 0 and 1 scroll to pages
        // 1 and 2. On page 2 the test 2 < 2 fails and the dialog opens instead.
        AppButton(
            onClick = {
                val page = pagerState.currentPage
                viewModel.postAction(IntroAction.ButtonPressed(page))
                if (page < state.listIntro.size - 1) {
                    // animateScrollToPage suspends, so it runs in the composition's scope, which
                    // is cancelled when this screen leaves the composition.
                    coroutineScope.launch { pagerState.animateScrollToPage(page + 1) }
                } else {
                    showRating.value = true
                }
            },
            modifier = Modifier.padding(horizontal = AppDimens.regularSpacing)
        ) {
            Text(text = stringResource(R.string.continue_btn))
        }
        IntroScreenBanner()
    }

    // The dialog receives the flag itself rather than being wrapped in an if, so showRating alone
    // drives opening and closing it.
    DialogRatingBasic(
        onShowRating = showRating,
        tabCancel = { leaveIntro() },
        tabSure = {
            LinkUtil.launchUrl(context, AppEnvConfig.getPlayStoreUrl())
            leaveIntro()
        }
    )
}
