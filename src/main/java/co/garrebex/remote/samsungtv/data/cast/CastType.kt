/*
 * Kinds of cast feature; FunctionData tags each grid tile with one.
 */
package co.garrebex.remote.samsungtv.data.cast

enum class CastType {
    BROWSER, IMAGE, IPTV, MUSIC, ONLINE_IMAGE, SCREEN_MIRRORING, VIDEO
}
