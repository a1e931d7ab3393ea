/*
 * Compile-time constants that the rest of the app reads; const val inlines them where they are
 * used.
 */
package co.garrebex.remote.samsungtv.config

/**
 * Build-time identity of the app: names, SDK keys, ad unit ids (Google's public test units) and
 * the legal pages.
 */
object AppEnvConfig {
    const val appName = "TV Remote"
    const val applicationName = "co.garrebex.remote.samsungtv"
    const val adjustToken = "adjust-app-token"
    const val qonVersionApiKey = "qonversion-project-key"
    const val bannerAdIdAdmob = "ca-app-pub-3940256099942544/6300978111"
    const val interstitialAdIdAdmob = "ca-app-pub-3940256099942544/1033173712"
    const val openAdIdAdmob = "ca-app-pub-3940256099942544/9257395921"
    const val policyUrl = "https://www.example.com/privacy-policy"
    const val termUrl = "https://www.example.com/terms-of-use"

    /**
     * Builds the store listing address from applicationName, so the two values always match.
     */
    fun getPlayStoreUrl(): String = "https://play.google.com/store/apps/details?id=$applicationName"
}
