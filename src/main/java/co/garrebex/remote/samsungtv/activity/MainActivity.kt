/*
 * Single host activity. After injection it hides the action bar, hands itself to the ad kit,
 * initializes the Smaato SDK, builds a shake detector and then renders the Compose navigation
 * host. Each resume reapplies the language and starts shake detection, and onDestroy stops it. A
 * full-screen loading overlay covers the navigation while the ad kit reports an open ad loading in
 * the background, but only if remote config enables that case.
 */
package co.garrebex.remote.samsungtv.activity

import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.LocaleManagerCompat
import androidx.core.view.WindowCompat
import co.garrebex.remote.samsungtv.R
import co.garrebex.remote.samsungtv.base.MLAdKit
import co.garrebex.remote.samsungtv.base.ShakeDetector
import co.garrebex.remote.samsungtv.config.AppEnvConfig
import co.garrebex.remote.samsungtv.data.remoteConfig.RemoteConfigService
import co.garrebex.remote.samsungtv.di.service.SharePreferenceService
import co.garrebex.remote.samsungtv.navigation.NavHostController
import co.garrebex.remote.samsungtv.ui.res.AppDimens
import co.garrebex.remote.samsungtv.ui.screen.language.LangCountry
import co.garrebex.remote.samsungtv.ui.screen.language.listCountry
import co.garrebex.remote.samsungtv.ui.screen.splash.view.CustomLinearProgressBar
import co.garrebex.remote.samsungtv.ui.theme.AppTextStyle
import co.garrebex.remote.samsungtv.ui.theme.UniversalRemoteTheme
import co.garrebex.remote.samsungtv.ui.theme.color6FF
import co.garrebex.remote.samsungtv.util.AppUtil
import com.smaato.sdk.core.SmaatoSdk
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject
    lateinit var sharePreferenceService: SharePreferenceService

    /**
     * Built in onCreate, which runs before any onResume or onDestroy, so start and stop always
     * find it initialized.
     */
    private lateinit var shakeDetector: ShakeDetector

    private fun initSmaato(context: Application) {
        SmaatoSdk.init(context, "YOUR_SMAATO_PUBLISHER_ID")
    }

    private fun setLanguage() {
        // English is the fallback. The app-level locales are used if set, otherwise the system
        // locales; the first one's language is kept only if listCountry contains it. For example,
        // a system language missing from listCountry leaves ENG.code.
        var languageCode = LangCountry.ENG.code
        val locales = AppCompatDelegate.getApplicationLocales()
        val locale =
            (if (!locales.isEmpty) locales else LocaleManagerCompat.getSystemLocales(this))[0]
        val localeCode = locale?.language
        // When no locale language is available, lang falls back to languageCode, so the lookup
        // still yields a code.
        val lang = localeCode ?: languageCode
        val current = listCountry.find {
            it.code == lang
        }
        current?.code?.let {
            languageCode = it
        }
        // A stored language wins: it is applied only when it differs from the resolved code, and
        // with nothing stored the resolved code is applied. For example, stored "fr" with resolved
        // "en" applies "fr", while stored "en" with resolved "en" applies nothing. The elvis
        // branch runs only when nothing is stored, because the let block returns Unit otherwise.
        val languageConfig = SharePreferenceService(this).getLanguage()
        languageConfig?.let {
            if (it != languageCode)
                AppUtil.setLanguage(this, languageConfig)
        } ?: AppUtil.setLanguage(this, languageCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        MLAdKit.updateActivity(this)
        initSmaato(application)

        // The empty callback means shakes are detected but trigger no action here.
        shakeDetector = ShakeDetector(this) {}

        // Reuses an existing ComposeView or attaches a new one with the view tree owners set
        setContent {
            MainContent()
        }
    }

    @Composable
    private fun MainContent () {
        // Starts as false, so the overlay stays hidden until the ad kit's flow emits.
        val isShowLoading by MLAdKit.onShowLoadingAdOpenBackground.collectAsState(initial = false)
        UniversalRemoteTheme(
            darkTheme = false
        ) {
            // These window settings run on each composition of the theme content. They give the
            // status bar the overlay's background colour, and the light-appearance flag gives it
            // dark icons.
            window.statusBarColor = color6FF.toArgb()
            val insetController = WindowCompat.getInsetsController(window, window.decorView)
            insetController.isAppearanceLightStatusBars = true
            NavHostController()
            // The overlay is drawn after NavHostController in the same parent, so it sits on top
            // of the screens. It appears only when both the loading flag and the remote-config
            // open.background flag are true; a null config counts as false.
            if (isShowLoading && RemoteConfigService.adControl.open?.background == true) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color6FF),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.Center),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_splash_screen),
                            contentDescription = "Background",
                            modifier = Modifier.size(100.dp)
                        )
                        Text(
                            text = AppEnvConfig.appName,
                            modifier = Modifier.padding(top = AppDimens.smallSpacing),
                            style = AppTextStyle.typography.bodyLarge.copy(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(resId = R.font.sf_compact_regular))
                            ),
                        )
                    }
                    // The progress bar is a direct child of the Box with TopStart alignment, so it
                    // sits at the top-left, outside the centered column.
                    CustomLinearProgressBar()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        shakeDetector.stop()
    }

    override fun onResume() {
        super.onResume()
        // The language is rechecked on every resume, not only at creation, so a change made while
        // the activity was in the background is applied when it returns.
        setLanguage()
        shakeDetector.start()
    }
}
