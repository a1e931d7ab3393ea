// Stand-in for the Bigo Ads SDK's init configuration (not served here).
package sg.bigo.ads.api

class AdConfig private constructor(val appId: String?, val isDebug: Boolean) {
    class Builder {
        private var appId: String? = null
        private var debug = false
        fun setAppId(appId: String) = apply { this.appId = appId }
        fun setDebug(debug: Boolean) = apply { this.debug = debug }
        fun build() = AdConfig(appId, debug)
    }
}
