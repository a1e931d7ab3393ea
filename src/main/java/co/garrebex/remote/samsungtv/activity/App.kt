/*
 * Application entry point that prepares process-wide services once per process, before any
 * activity starts. It gives each secondary process its own WebView directory, initializes
 * Firebase, the Ktor-based server and the YouTube client with the app's data store, and starts the
 * ad SDK off the main thread.
 */
package co.garrebex.remote.samsungtv.activity

import android.content.Context
import android.os.Build
import android.webkit.WebView
import co.garrebex.innertube.YouTube
import co.garrebex.innertube.dataStore
import co.garrebex.remote.samsungtv.util.server.KtorSever
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getProcessName exists only from API 28, hence the version guard. A secondary process
            // gets its own WebView data directory suffix, because WebView does not let several
            // processes share one directory.
            val processName = getProcessName()
            if (packageName != processName) WebView.setDataDirectorySuffix(processName)
        }
        FirebaseApp.initializeApp(this)
        KtorSever.createService()
        initBigo(context = this)
        YouTube.init(
            this,
            this.dataStore,
            false,
        )

    }

    private fun initBigo(context: Context) {
        // Initialization runs on an IO coroutine so onCreate returns without waiting. The scope is
        // never cancelled, and any Throwable is only printed, so a failed init leaves the app
        // running without ads.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (!BigoAdSdk.isInitialized()) {
                    BigoAdSdk.initialize(
                        context,
                        AdConfig.Builder().setAppId("YOUR_BIGO_APP_ID").setDebug(false).build()
                    ) {}
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
