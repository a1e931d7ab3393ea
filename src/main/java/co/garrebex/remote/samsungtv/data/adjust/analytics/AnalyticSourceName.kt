/*
 * Lists the source names that mark where a flow was opened from, as string constants.
 */
package co.garrebex.remote.samsungtv.data.adjust.analytics

object AnalyticSourceName {
    const val INTRO = "INTRO"
    const val SETTING = "SETTING"
    const val WIDGET = "WIDGET"
    const val LAUNCH_APP = "LAUNCH_APP"
    const val PREMIUM_BADGE = "PREMIUM_BADGE"
    const val DIALOG_TIREDOFAD = "DIALOG_TIREDOFAD"
    const val TOUCHPAD = "TOUCHPAD"
}
