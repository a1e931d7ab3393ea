// Stand-in for the Bigo Ads SDK (sg.bigo.ads, not served by any registry here): initialisation
// only, which completes at once. No ad is ever served.
package sg.bigo.ads

import android.content.Context
import sg.bigo.ads.api.AdConfig

object BigoAdSdk {
    @Volatile
    private var initialized = false

    fun interface InitListener {
        fun onInitialized()
    }

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun initialize(context: Context, config: AdConfig, listener: InitListener?) {
        initialized = true
        listener?.onInitialized()
    }
}
