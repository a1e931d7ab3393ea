/*
 * Lists the screen names used in analytics as string constants. Most values are upper-case words
 * joined by underscores.
 */
package co.garrebex.remote.samsungtv.data.adjust.analytics

object AnalyticScreenName {
    const val subscription_page = "SUBSCRIPTION_PAGE"
    const val tired_of_ad = "TIRED_OF_AD"
    const val home = "HOME"
    /**
     * The value is "REMOTE", without the word in the constant name.
     */
    const val remote_samsung = "REMOTE"
    const val casting_photo = "IMAGE_CASTING"
    const val settings = "SETTING"
    const val mirroring = "MIRRORING"
    const val widget_guide = "WIDGET_GUIDELINE"
    const val library_photo = "IMAGE_LIBRARY"
    const val iptv_casting = "IPTV_CASTING"
    const val casting_video = "VIDEO_CASTING"
    const val iptv_library = "IPTV_LIBRARY"
    const val library_music = "MUSIC_LIBRARY"
    const val casting_browser = "BROWSER_CASTING"
    const val online_image_search = "ONLINEIMAGE_SEARCH"
    const val cast_home = "CAST_HOME"
    const val casting_music = "MUSIC_CASTING"
    const val channel = "CHANNEL"
    const val web_browser = "BROWSER"
    const val online_image_casting = "ONLINEIMAGE_CASTING"
    const val language = "LANGUAGE"
    const val library_video = "VIDEO_LIBRARY"
    const val connect_tv = "CONNECT_TV"
    /**
     * Unlike the other values, this one contains a space instead of an underscore.
     */
    const val enter_pin = "ENTER PIN"
    const val connecting_device = "CONNECTING_DEVICE"
    const val intro_screen = "INTRO"
    const val intro_subscription = "INTRO_SUBSCRIPTION"
}
