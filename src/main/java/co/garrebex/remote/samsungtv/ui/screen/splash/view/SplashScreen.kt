/*
 * Shows the splash screen while the Hilt-provided SplashViewModel does its startup work. The
 * screen draws a centered icon and the app name over a colored background, with a thin progress
 * bar near the bottom. It posts SplashAction.Init once, then watches isCompleted in the collected
 * view state. When that flag turns true, it removes the splash from the back stack and goes to the
 * intro screen on first open, or to the home screen otherwise.
 */
package co.garrebex.remote.samsungtv.ui.screen.splash.view

import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.navigation.ScreenName
import co.garrebex.remote.samsungtv.navigation.navigateWithArg
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashAction
import co.garrebex.remote.samsungtv.ui.screen.splash.viewmodel.SplashViewModel
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.ui.theme.color7FC
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import timber.log.Timber

private const val TAG = "SplashScreen"
/**
 * This is an extension on BoxScope so that align can pin the bar to the bottom center, which means
 * it must be called inside a Box. No progress value is passed, so the indicator runs
 * indeterminately.
 */
@Composable
fun BoxScope.CustomLinearProgressBar() {
    LinearProgressIndicator(
        modifier = Modifier
            .padding(bottom = 100.dp)
            .width(100.dp)
            .height(2.dp)
            .align(Alignment.BottomCenter),
        color = color7FC
    )
}
@Composable
fun SplashScreen(
    navController: NavController,
    model: SplashViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val viewState by model.viewState.collectAsState()

    // remember keeps this flag across recompositions. It lives in the composition, not in the view
    // model.
    val isInitialized = remember { mutableStateOf(false) }
    // Posts the init action only once
    LaunchedEffect(isInitialized.value) {
        // Setting the key to true after posting relaunches this effect, and this check makes that
        // second run do nothing.
        if(!isInitialized.value) {
            model.postAction(SplashAction.Init(context))
            isInitialized.value = true
        }
    }
    // The effect is keyed on isCompleted, so it reruns each time the flag changes. A run with the
    // flag false only logs.
    LaunchedEffect(viewState.isCompleted) {
        Timber.tag(TAG).d("isCompleted: ${viewState.isCompleted}")
        if (viewState.isCompleted) {
            // Popping the splash route inclusively before navigating means Back from the next
            // screen does not return to the splash.
            navController.popBackStack(ScreenName.SplashScreen.route, true)
            if (viewState.isFirstOpen) {
                navController.navigate(ScreenName.IntroScreen.route)
            } else {
                // The false value is passed to the home route as its argument through
                // navigateWithArg.
                navController.navigateWithArg(ScreenName.HomeScreen, false)
            }
        }
    }
    Box(
        modifier = Modifier
            .background(color = color6FF)
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_splash_screen),
                contentDescription = "Background",
                modifier = Modifier.size(100.dp)
            )
            Text(
                text = AppEnvConfig.appName,
                modifier = Modifier.padding(top = AppDimens.smallSpacing),
                style = AppTextStyle.typography.displayLarge.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.sf_compact_regular))
                )
            )
        }
        // The bar is placed inside the Box after the Column, so it is drawn above it and aligned
        // on its own rather than with the centered content.
        CustomLinearProgressBar()
    }
}
