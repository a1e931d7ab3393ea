package co.garrebex.remote.samsungtv.data.limit.ad

/**
 * isShowDialog asks the home screen to show the limit dialog in place of an interstitial.
 */
data class LimitAdState(val isShowDialog: Boolean = false, val isLimit: Boolean = false)
